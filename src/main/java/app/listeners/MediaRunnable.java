/*
 * Runnable holding one target and a kind code. run() passes the target to static method d, c, f or
 * e for kinds 0 to 3, and to g for 4 or any other value.
 */
package app.listeners;

import com.inmobi.media.m1_2;

/** @noinspection StaticPatternLike*/
public final class MediaRunnable implements Runnable {
    public final int kind;
    public final m1_2 target;

    public MediaRunnable(final m1_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                m1_2.d(target);
                return;
            case 1:
                m1_2.c(target);
                return;
            case 2:
                m1_2.f(target);
                return;
            case 3:
                m1_2.e(target);
                return;
            default:
                m1_2.g(target);
        }
    }
}
