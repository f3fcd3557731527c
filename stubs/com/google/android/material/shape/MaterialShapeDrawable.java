// Stand-in for Material MaterialShapeDrawable (drawableState is its constant state): only the members this app's code calls.
package com.google.android.material.shape;

import android.graphics.drawable.Drawable;

public abstract class MaterialShapeDrawable extends Drawable {
    public Drawable.ConstantState drawableState;
}
