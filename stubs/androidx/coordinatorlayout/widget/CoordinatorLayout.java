// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a plain FrameLayout that layouts can inflate, plus the members this app's code calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onLayoutChild(View child, int layoutDirection) {
    }
}
