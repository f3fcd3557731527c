/*
 * Touch listener whose result comes from a static handler chosen by kind: 0, 1 or any other value.
 * The boolean returned tells the framework whether the event was consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.ib$h;
import com.inmobi.media.t7;

/** @noinspection StaticPatternLike*/
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (kind) {
            case 0:
                return ib$h.a(v, event);
            case 1:
                return t7.a(v, event);
        }
        return com.applovin.impl.adview.b_2.c(event, v);
    }
}
