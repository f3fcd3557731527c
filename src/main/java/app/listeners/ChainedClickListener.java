/*
 * Click listener holding an owner and a second object, dispatched on kind. Kinds 0 and 1 pass
 * owner, listener and the clicked view to static methods. Any other kind runs the wrapped click
 * listener and then dismisses the MessageBar owner.
 */
package app.listeners;

import android.view.View;

import notice.MessageBar;

import com.inmobi.media.c8;
import com.inmobi.media.o8;
import com.ironsource.zd;

/** @noinspection StaticPatternLike, Anonymous2MethodRef*/
public final class ChainedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object listener;

    public ChainedClickListener(final Object owner, final int kind, final Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        switch (kind) {
            case 0:
                o8.a((o8) owner, (c8) listener, v);
                return;
            case 1:
                zd.b((zd) owner, (zd.b_2) listener, v);
                return;
        }
        // The wrapped listener runs first, so if it throws, dispatchDismiss(1) is never reached
        // and the bar stays.
        final MessageBar bar = (MessageBar) owner;
        ((View.OnClickListener) listener).onClick(v);
        bar.dispatchDismiss(1);
    }
}
