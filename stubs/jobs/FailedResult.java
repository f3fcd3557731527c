// Stand-in for kotlinx.coroutines' CompletedExceptionally.
package jobs;

public class FailedResult {
    public final Throwable cause;

    /**
     * The handled flag is dropped, unlike kotlinx.coroutines, which keeps it.
     */
    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
