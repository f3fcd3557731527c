// Stand-in for the bottom-sheet settle Runnable (support.SettleTask, kind 6): only the members this app's code calls.
package support;

public final class SettleTask implements Runnable {
    public final Object target;
    public final int kind;

    public SettleTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
