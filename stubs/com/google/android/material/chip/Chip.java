// Stand-in for Material Chip: only the members this app's code calls.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public static final Rect EMPTY_BOUNDS = new Rect();
    public ChipDrawable chipDrawable;
    public View.OnClickListener onCloseIconClickListener;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        super(context);
    }

    public Rect getCloseIconTouchBoundsInt() {
        return null;
    }

    /**
     * This stub always gives false, unlike Material, which reports whether the chip has a close
     * icon.
     */
    public boolean hasCloseIcon() {
        return false;
    }

    public CharSequence getCloseIconContentDescription() {
        return null;
    }
}
