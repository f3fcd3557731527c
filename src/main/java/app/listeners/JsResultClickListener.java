/*
 * Dialog button listener wrapping a JsResult. On click it passes the result, the dialog and the
 * pressed button to static method a, b or c, for kind 0, kind 1 or any other value.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ib$h;

/** @noinspection StaticPatternLike*/
public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    public JsResultClickListener(final JsResult result, final int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0:
                ib$h.a(result, dialog, which);
                return;
            case 1:
                ib$h.b(result, dialog, which);
                return;
            default:
                ib$h.c(result, dialog, which);
        }
    }
}
