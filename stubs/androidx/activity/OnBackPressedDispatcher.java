// Stand-in for androidx.activity.OnBackPressedDispatcher: the last added enabled callback takes a back
// press; with none, the fallback (the activity's own back handling) runs. a = addCallback.
package androidx.activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public final void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public final void a(Object owner, OnBackPressedCallback callback) {
        addCallback(owner, callback);
    }

    public final void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) fallback.run();
    }
}
