// Stand-in for androidx.appcompat's TooltipCompatHandler (below API 26; not reached on the API levels here).
package widget;

import android.view.View;

public final class TooltipHandler {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;
    public final View anchor;
    public final CharSequence text;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setLongClickable(true);
    }

    public static void setPendingHandler(TooltipHandler handler) {
        pendingHandler = handler;
    }

    public void hide() {
        if (activeHandler == this) activeHandler = null;
    }
}
