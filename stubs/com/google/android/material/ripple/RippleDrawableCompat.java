// Stand-in for Material RippleDrawableCompat, built from its state app.ui.ripple.WrappedConstantState: only the members this app's code calls.
package com.google.android.material.ripple;

import android.graphics.ColorFilter;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.ui.ripple.WrappedConstantState;

public class RippleDrawableCompat extends Drawable {
    public final WrappedConstantState state;

    public RippleDrawableCompat(WrappedConstantState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
