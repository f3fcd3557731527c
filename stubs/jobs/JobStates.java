// Stand-in for kotlinx.coroutines' COMPLETING_WAITING_CHILDREN symbol.
package jobs;

public final class JobStates {
    public static final Object completingWaiting = new Object();
}
