/*
 * Runnable that passes a stored HashMap to static method b when kind is 0, and to a for any other
 * kind.
 */
package app.listeners;

import com.inmobi.media.hd;

import java.util.HashMap;

/** @noinspection StaticPatternLike*/
public final class MapActionRunnable implements Runnable {
    public final int kind;
    /**
     * A raw map, passed on as is without copying.
     */
    public final HashMap map;

    public MapActionRunnable(final HashMap map, final int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                hd.b(map);
                return;
            default:
                hd.a(map);
        }
    }
}
