// Stand-in for an androidx drawable with a constant state (graphics.StatefulDrawable): only the members this app's code calls.
package graphics;

import android.graphics.drawable.Drawable;

public abstract class StatefulDrawable extends Drawable {
    public Drawable.ConstantState drawableState;
}
