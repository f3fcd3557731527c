// Stand-in for Material MaterialShapeDrawable (shape.ShapedDrawable): only the members this app's code calls.
package shape;

import android.graphics.drawable.Drawable;

public abstract class ShapedDrawable extends Drawable {
    public ShapedDrawableState state;
    public boolean dirty;
}
