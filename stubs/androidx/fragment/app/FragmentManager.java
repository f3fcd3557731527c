// Stand-in for androidx.fragment.app.FragmentManager as this app's shrunk build calls it: find by id/tag
// (A/B), fragment results (V/W). It wraps the activity's platform
// FragmentManager; one instance per activity.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FragmentManager {
    private static final Map<Activity, FragmentManager> MANAGERS = new WeakHashMap<>();

    public final android.app.FragmentManager platform;
    /** the manager's own back callback */
    public OnBackPressedCallback mOnBackPressedCallback;
    /** the activity's back dispatcher */
    public OnBackPressedDispatcher mOnBackPressedDispatcher;
    private final Map<String, Object[]> resultListeners = new HashMap<>();
    private final Map<String, Bundle> pendingResults = new HashMap<>();

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public static FragmentManager of(Activity activity) {
        synchronized (MANAGERS) {
            FragmentManager manager = MANAGERS.get(activity);
            if (manager == null) {
                manager = new FragmentManager(activity.getFragmentManager());
                MANAGERS.put(activity, manager);
            }
            return manager;
        }
    }

    /** findFragmentById */
    public final Fragment A(int id) {
        return (Fragment) platform.findFragmentById(id);
    }

    /** findFragmentByTag */
    public final Fragment B(String tag) {
        return (Fragment) platform.findFragmentByTag(tag);
    }

    /** setFragmentResult(requestKey, result): delivered at once to a listener, else kept until one registers */
    public final void V(Bundle result, String requestKey) {
        Object[] entry = resultListeners.get(requestKey);
        // Delivers whenever the owner is not destroyed or detached; the library waits until the
        // owner is started.
        if (entry != null && isAlive(entry[0])) ((FragmentResultListener) entry[1]).onFragmentResult(requestKey, result);
        else pendingResults.put(requestKey, result);
    }

    /** setFragmentResultListener(requestKey, lifecycleOwner, listener) */
    public final void W(String requestKey, Object owner, FragmentResultListener listener) {
        // The listener stays registered; the library drops it when its owner is destroyed.
        resultListeners.put(requestKey, new Object[]{owner, listener});
        Bundle pending = pendingResults.remove(requestKey);
        if (pending != null) listener.onFragmentResult(requestKey, pending);
    }

    private static boolean isAlive(Object owner) {
        if (owner instanceof Activity) return !((Activity) owner).isDestroyed();
        if (owner instanceof android.app.Fragment) return !((android.app.Fragment) owner).isDetached();
        return true;
    }

    public final boolean execPendingActions(boolean allowStateLoss) {
        // allowStateLoss is ignored here.
        return platform.executePendingTransactions();
    }

    public final boolean popBackStackImmediate() {
        return platform.popBackStackImmediate();
    }
}
