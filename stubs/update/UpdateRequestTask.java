// Stand-in for Play Core's update-info request runnables: the posted one runs the request, which completes the
// task with the store's answer.
package update;

import com.google.android.gms.tasks.TaskCompletionSource;

import connect.ServiceBinder;

public final class UpdateRequestTask implements Runnable {
    private final TaskCompletionSource source;
    private final UpdateRequestTask request;

    public UpdateRequestTask(UpdateService service, TaskCompletionSource source, String packageName, TaskCompletionSource sameSource) {
        this.source = source;
        this.request = null;
    }

    public UpdateRequestTask(ServiceBinder connection, TaskCompletionSource source, TaskCompletionSource sameSource, UpdateRequestTask request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) request.run();
        else source.trySetResult(UpdateService.storeAnswer);
    }
}
