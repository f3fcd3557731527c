// Stand-in for Material's SnackbarManager: one bar shows at a time; the next waits until the current one is
// dismissed; a bar with a duration other than -2 (indefinite) is dismissed when its time is up.
package queue;

import android.os.Handler;
import android.os.Looper;

import notice.BarCallback;
import notice.BarRecord;

public final class BarManager {
    private static final BarManager INSTANCE = new BarManager();
    public final Object lock = new Object();
    public BarRecord current;
    public BarRecord next;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static BarManager getInstance() {
        return INSTANCE;
    }

    public boolean isCurrent(BarCallback callback) {
        return current != null && callback != null && current.callback.get() == callback;
    }

    public void scheduleTimeout(final BarRecord record) {
        if (record.duration == -2) return;
        handler.removeCallbacksAndMessages(record);
        handler.postAtTime(() -> {
            synchronized (lock) {
                if (current == record || next == record) cancel(record, 2);
            }
        }, record, android.os.SystemClock.uptimeMillis() + (record.duration > 0 ? record.duration : record.duration == 0 ? 2750 : 1500));
    }

    /** Dismisses the record's bar; false when the bar is gone */
    public boolean cancel(BarRecord record, int event) {
        BarCallback callback = record.callback.get();
        if (callback == null) return false;
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNext() {
        BarRecord record = next;
        if (record == null) return;
        current = record;
        next = null;
        BarCallback callback = record.callback.get();
        if (callback == null) {
            current = null;
            return;
        }
        callback.show();
        scheduleTimeout(record);
    }

    public void dismiss(BarCallback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) cancel(current, event);
            else if (next != null && next.callback.get() == callback) cancel(next, event);
        }
    }

    public void onDismissed(BarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                showNext();
            }
        }
    }
}
