/*
 * Runnable that passes its stored target to static method c for kind 0, to b for kind 1 and to a
 * for every other kind.
 */
package app.listeners;

import com.inmobi.media.n6;

/** @noinspection StaticPatternLike*/
public final class SimpleRunnable implements Runnable {
    public final int kind;
    public final n6 target;

    public SimpleRunnable(final n6 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                n6.c(target);
                return;
            case 1:
                n6.b(target);
                return;
        }
        n6.a(target);
    }
}
