// Stand-in for Material ChipDrawable: only the members this app's code calls.
package com.google.android.material.chip;

import android.graphics.drawable.Drawable;

import com.google.android.material.internal.TextDrawableHelper;

public abstract class ChipDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {
    public boolean closeIconVisible;
    public boolean drawText;
    public CharSequence text;

    public void onTextSizeChange() {
    }
}
