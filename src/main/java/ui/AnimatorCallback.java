/*
 * One AnimatorListenerAdapter serves several targets, with mode choosing how target is cast and
 * what each callback does: 0 HideBottomViewOnScrollBehavior, 1 ActionBarOverlayLayout, 2 h, 3 m_2,
 * and any other mode an e. Only mode 1 acts on cancel and only mode 4 on start, while every mode
 * acts on end.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;

import o2.h;

import y0.m_2;

import z0.e;

public final class AnimatorCallback extends AnimatorListenerAdapter {

    public final int mode;
    public final Object target;

    public AnimatorCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Mode 1 resets the same two layout fields as on end, so they are cleared however the
        // animation stops.
        switch (mode) {
            case 1:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.y = null;
                overlayLayout.l = false;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        switch (mode) {
            case 0:
                ((HideBottomViewOnScrollBehavior) target).h = null;
                return;
            case 1:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.y = null;
                overlayLayout.l = false;
                return;
            case 2:
                h it = (h) target;
                it.q();
                it.r.start();
                return;
            case 3:
                m_2 owner = (m_2) target;
                owner.n();
                // By removing itself, this listener gets no further callbacks from this animator
                // if it is started again.
                animation.removeListener(this);
                return;
            default:
                // re-apply each entry's tint list to the drawable
                e drawable = (e) target;
                // The loop runs over a copy of g, so it sees the entries as they were when the
                // animation ended.
                ArrayList arrayList = new ArrayList(drawable.g);
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    ColorStateList colorStateList = ((Z1.a_2) arrayList.get(i2)).b.q;
                    // Entries without a tint list are skipped, and each later entry that has one
                    // overrides the tint set by an earlier entry.
                    if (colorStateList != null) {
                        DrawableCompat.setTintList(drawable, colorStateList);
                    }
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            default:
                super.onAnimationStart(animation);
                return;
            case 4:
                // tint the drawable with each entry's color for its current state
                e drawable = (e) target;
                ArrayList arrayList = new ArrayList(drawable.g);
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    Z1.c_2 state = ((Z1.a_2) arrayList.get(i2)).b;
                    ColorStateList colorStateList = state.q;
                    if (colorStateList != null) {
                        // Each entry's tint is its list's color for the state set held in u,
                        // falling back to the list's default color; as on end, the last entry with
                        // a list wins.
                        DrawableCompat.setTint(drawable, colorStateList.getColorForState(state.u, colorStateList.getDefaultColor()));
                    }
                }
                return;
        }
    }

}
