// Stand-in for Material SwipeDismissBehavior's SettleRunnable (U1.c_2): only the members this app's code calls.
package U1;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class c_2 implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public c_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
    }
}
