// Stand-in for Material MaterialShapeDrawable's state (shape.ShapedDrawableState): only the members this app's code calls.
package shape;

public class ShapedDrawableState {
    /** interpolation */
    public float progress;
}
