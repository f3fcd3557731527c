// Stand-in for WorkManager's worker base class (androidx.work.ListenableWorker) with its Result.Failure: only the
// members this app's code calls.
package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;

public class ListenableWorker {

    public ListenableFuture<?> getForegroundInfoAsync() {
        return null;
    }

    public abstract static class Result {

        public static final class Failure extends Result {

            public Failure() {
            }
        }
    }
}
