/*
 * Runnable that passes its stored target to static method a when kind is 0, and to b for any other
 * kind.
 */
package app.listeners;

import com.inmobi.media.j9;

/** @noinspection StaticPatternLike*/
public final class TargetRunnable implements Runnable {
    public final int kind;
    public final j9 target;

    public TargetRunnable(final j9 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                j9.a(target);
                return;
            default:
                j9.b(target);
        }
    }
}
