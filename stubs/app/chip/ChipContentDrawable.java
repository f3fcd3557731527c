// Stand-in for Material ChipDrawable as app/chip names it (app.chip.ChipContentDrawable): only the members this app's code calls.
package app.chip;

import android.graphics.drawable.Drawable;

import textsize.TextHost;

public abstract class ChipContentDrawable extends Drawable implements TextHost {
    public boolean closeIconVisible;
    public boolean drawText;
    public CharSequence text;

    public void onTextSizeChange() {
    }
}
