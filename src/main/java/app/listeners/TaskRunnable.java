/*
 * Runnable carrying two objects, an index and a kind, cast in run() for one of three calls. Kind 0
 * passes them to a static method, and kind 1 passes the ad placer, the index and a collection to a
 * placer method. The default reads field d of first as a ResultSink and delivers the index and
 * second to it.
 */
package app.listeners;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.internal.ads.p5;
import com.inmobi.media.ib;
import com.inmobi.media.m1_2;

import java.io.Serializable;
import java.util.Collection;

import results.ResultSink;

/** @noinspection ForLoopReplaceableByForEach, StaticPatternLike*/
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * This three-argument form always sets kind 0.
     */
    public TaskRunnable(final m1_2 first, final ib second, final int index) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * The general form takes the index between the two objects and the kind last.
     */
    public TaskRunnable(Object first, final int index, Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                m1_2.a((m1_2) first, (ib) second, index);
                return;
            case 1:
                MaxAdPlacer.b((MaxAdPlacer) first, index, (Collection) second);
                return;
            default:
                // Requires first's d field to hold a ResultSink and second to be Serializable;
                // otherwise the cast throws.
                ResultSink sink = (ResultSink) ((p5) first).d;
                sink.deliver(index, (Serializable) second);
                return;
        }
    }
}
