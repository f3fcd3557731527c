// Stand-in for androidx.appcompat's TooltipCompat on API 26 and up: the platform's tooltip.
package widget;

import android.view.View;

public final class TooltipApi26 {
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
