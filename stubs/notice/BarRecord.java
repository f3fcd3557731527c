// Stand-in for Material's SnackbarManager.SnackbarRecord.
package notice;

import java.lang.ref.WeakReference;

public final class BarRecord {
    public final WeakReference<BarCallback> callback;
    /**
     * Material's record also keeps a paused flag; this one has none.
     */
    public int duration;

    public BarRecord(int duration, BarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
