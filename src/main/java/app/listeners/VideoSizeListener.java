/*
 * Video size listener that forwards the player and the new width and height to a static handler.
 * The stored view must be a j9 for kind 0 and an m7 for any other kind, or the cast throws.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.j9;
import com.inmobi.media.m7;

/** @noinspection StaticPatternLike*/
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind;
    public final View view;

    public VideoSizeListener(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(
            final MediaPlayer mp, final int width, final int height) {
        switch (kind) {
            case 0:
                j9.c((j9) view, mp, width, height);
                return;
        }
        m7.a((m7) view, mp, width, height);
    }
}
