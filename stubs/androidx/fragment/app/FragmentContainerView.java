// Stand-in for androidx.fragment.app.FragmentContainerView: a FrameLayout that adds the fragment named by
// android:name in the layout, unless the activity's fragment manager already holds one for its id.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.name});
        String name = a.getString(0);
        a.recycle();
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) base = ((ContextWrapper) base).getBaseContext();
        if (name == null || !(base instanceof Activity) || getId() == NO_ID) return;
        android.app.FragmentManager manager = ((Activity) base).getFragmentManager();
        if (manager.findFragmentById(getId()) != null) return;
        android.app.Fragment fragment = android.app.Fragment.instantiate(context, name);
        manager.beginTransaction().add(getId(), fragment).commitNow();
    }
}
