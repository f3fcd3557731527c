// Stand-in for androidx's wrapped drawable (DrawableWrapper) built from app.ui.ripple.WrappedConstantState: only the members this app's code calls.
package app.ui.ripple;

import android.graphics.ColorFilter;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class WrappedDrawable extends Drawable {
    public final WrappedConstantState state;

    public WrappedDrawable(WrappedConstantState state) {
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
