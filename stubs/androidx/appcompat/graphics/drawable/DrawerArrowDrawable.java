// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable (verticalMirror, progress). A plain
// placeholder: a bar that turns from white to yellow as the drawer opens.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    public boolean verticalMirror;
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public DrawerArrowDrawable(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The library's drawable morphs bars into an arrow as progress rises; this stub draws one
        // bar whose colour flips at 0.5.
        paint.setColor(progress >= 0.5f ? 0xFFFFEB3B : 0xFFFFFFFF);
        canvas.drawRect(b.left, b.centerY() - size / 8f, b.right, b.centerY() + size / 8f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
