// Stand-in for Material's Snackbar (BaseTransientBottomBar) with the internals this app's code sets: view holds the
// content; when the manager shows the bar, the view is added at the bottom of the parent, and a dismissal removes
// it. STYLE_ATTRS are the theme attributes that pick the content layout.
package notice;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.List;

import queue.BarManager;

public class MessageBar {
    public static final int[] STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup parent;
    public final ViewGroup view;
    public int duration;
    public boolean hasAction;
    public List callbacks;
    public final AccessibilityManager accessibilityManager;
    public final BarCallback managerCallback = new BarCallback() {
        @Override
        public void show() {
            if (view.getParent() == null) parent.addView(view);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
            BarManager.getInstance().onDismissed(this);
        }
    };

    public MessageBar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        layout.addView(content);
        view = layout;
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Asks the manager to dismiss this bar (event 1 = the action was used) */
    public void dispatchDismiss(int event) {
        BarManager.getInstance().dismiss(managerCallback, event);
    }
}
