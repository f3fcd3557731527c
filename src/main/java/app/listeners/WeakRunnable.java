/*
 * Runnable that hands its stored weak reference to o8.b for kind 0 and to o8.a for any other kind.
 * The referent itself is never read here.
 */
package app.listeners;

import com.inmobi.media.o8;

import java.lang.ref.WeakReference;

/** @noinspection StaticPatternLike*/
public final class WeakRunnable implements Runnable {
    public final int kind;
    public final WeakReference reference;

    public WeakRunnable(final WeakReference reference, final int kind) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                o8.b(reference);
                return;
            default:
                o8.a(reference);
        }
    }
}
