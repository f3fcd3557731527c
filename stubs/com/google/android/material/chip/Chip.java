// Stand-in for Material Chip (shrunk member names): only the members this app's code calls.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.chip.ChipContentDrawable;

public class Chip extends CheckBox {
    /** EMPTY_BOUNDS */
    public static final Rect y = new Rect();
    /** chipDrawable */
    public ChipContentDrawable g;
    /** onCloseIconClickListener */
    public View.OnClickListener j;
    /** onCheckedChangeListenerInternal */
    public CompoundButton.OnCheckedChangeListener k;

    public Chip(Context context) {
        super(context);
    }

    /** getCloseIconTouchBoundsInt(chip) */
    public static Rect a(Chip chip) {
        return null;
    }

    /** hasCloseIcon */
    public boolean c() {
        return false;
    }

    public CharSequence getCloseIconContentDescription() {
        return null;
    }
}
