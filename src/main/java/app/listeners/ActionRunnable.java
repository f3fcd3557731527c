/*
 * Runnable that stores five untyped arguments and a kind code, then in run() casts them
 * positionally and forwards them to one of three static methods chosen by kind. Kinds 0 and 1
 * select fixed targets, and any other value falls to the default branch. Each argument must have
 * exactly the type its branch casts it to, or run() throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.applovin.impl.F3;
import com.applovin.impl.de;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.g_2;
import com.applovin.impl.w4;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.h2_2$b_2$a;

/** @noinspection StaticPatternLike*/
public final class ActionRunnable implements Runnable {
    /**
     * Branch selector; only 0 and 1 are explicit, and every other value takes the default call.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind comes last in the parameter list, after the five arguments.
     */
    public ActionRunnable(
            final Object first, final Object second, final Object third, final Object fourth,
            final Object fifth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void run() {
        // The casts happen only when run() executes, so a wrongly typed argument fails here and
        // not at construction.
        switch (kind) {
            case 0:
                h2_2$b_2$a.a(
                        (h2_2$b_2$a) first,
                        (f2_2) second,
                        (Handler) third,
                        (h2_2.b_2) fourth,
                        (WebView) fifth);
                return;
            case 1:
                MediationServiceImpl.a(
                        (MediationServiceImpl) first,
                        (de) second,
                        (g_2) third,
                        (Activity) fourth,
                        (com.applovin.impl.mediation.ads.a_2.a_3) fifth);
                return;
            // Handles kind 2 and any other value; second to fourth must be a View, a FrameLayout
            // and a ViewTreeObserver.
            default:
                w4.b((w4) first, (View) second, (FrameLayout) third, (ViewTreeObserver) fourth,
                        (F3) fifth);
                return;
        }
    }
}
