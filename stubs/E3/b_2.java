// Stand-in for Material/androidx internals merged under E3.b_2 (ViewDragHelper.Callback with shrunk method names, and MaterialResources.getColorStateList as z): only the members this app's code calls.
package E3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.View;

public abstract class b_2 {
    public b_2(int unused) {
    }

    /** tryCaptureView */
    public abstract boolean p0(int pointerId, View child);

    /** onViewPositionChanged */
    public void U(View changedView, int left, int top) {
    }

    /** onViewReleased */
    public void V(View releasedChild, float xvel, float yvel) {
    }

    /** clampViewPositionHorizontal */
    public int j(int left, View child) {
        return 0;
    }

    /** clampViewPositionVertical */
    public int k(int top, View child) {
        return 0;
    }

    /** getViewHorizontalDragRange */
    public int G(View child) {
        return 0;
    }

    /** onViewCaptured */
    public void S(int activePointerId, View capturedChild) {
    }

    /** onViewDragStateChanged */
    public void T(int state) {
    }

    /** MaterialResources.getColorStateList(context, attributes, index) */
    public static ColorStateList z(Context context, TypedArray attributes, int index) {
        return null;
    }
}
