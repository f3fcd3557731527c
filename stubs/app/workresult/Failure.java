// Stand-in for WorkManager's failure result (ListenableWorker.Result.Failure): only what this app's code uses.
package app.workresult;

public final class Failure {

    public Failure() {
    }
}
