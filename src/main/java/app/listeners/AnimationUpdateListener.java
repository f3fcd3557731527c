/*
 * Animator update listener carrying a kind, a target and a view. On each animation frame it
 * forwards target, view and animator to one of two static methods for kinds 0 and 1. For any other
 * kind it invalidates the parent of the toolbar view reached through the target.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.g8;
import com.inmobi.media.r0_2;

import fonts.FontRequestHolder;

import ui.ToolbarHolder;

/** @noinspection StaticPatternLike*/
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final View view;

    public AnimationUpdateListener(final View view, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                r0_2.b((g8.a_2) target, view, valueAnimator);
                return;
            case 1:
                r0_2.a((g8.a_2) target, view, valueAnimator);
                return;
            default:
                // This branch ignores both the stored view and the animator. Target must be a
                // FontRequestHolder whose host is a ToolbarHolder with an attached view, or a cast
                // or null error is thrown.
                final FontRequestHolder t = (FontRequestHolder) target;
                ((View) ((ToolbarHolder) t.host).view.getParent()).invalidate();
                return;
        }
    }

}
