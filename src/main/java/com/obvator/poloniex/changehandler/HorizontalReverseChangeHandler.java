/*
 * Animates a controller change by sliding both views horizontally, mirroring a normal slide. On a
 * pop the old view leaves to the left and the new one enters from the right; on a push the old
 * view leaves to the right and the new one enters from the left. getAnimator builds the
 * AnimatorSet for each change, resetFromView clears the offset afterwards, and copy rebuilds the
 * handler with the same settings.
 */
package com.obvator.poloniex.changehandler;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

public class HorizontalReverseChangeHandler extends AnimatorChangeHandler {

    public HorizontalReverseChangeHandler() {
    }

    public HorizontalReverseChangeHandler(long animationDuration, boolean removesFromViewOnPush) {
        super(animationDuration, removesFromViewOnPush);
    }

    /**
     * Sets X translation back to 0, undoing the offsets that getAnimator animates views to.
     */
    @Override
    public final void resetFromView(View view) {
        view.setTranslationX(0);
    }

    /**
     * All animators are added with separate play calls and no ordering between them, so the
     * outgoing and incoming slides run at the same time.
     */
    @Override
    public final AnimatorSet getAnimator(ViewGroup container, View from, View to, boolean isPush, boolean toAddedToContainer) {
        AnimatorSet set = new AnimatorSet();

        if (!isPush) {
            if (from != null) {
                set.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, -from.getWidth()));
            }
            if (to != null) {
                set.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, to.getWidth(), 0));
            }
        } else {
            if (from != null) {
                set.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.getWidth()));
            }
            if (to != null) {
                float fromTranslationX;
                if (from != null) {
                    fromTranslationX = from.getTranslationX();
                } else {
                    fromTranslationX = 0;
                }
                // The incoming view starts one width left of the outgoing view's current offset,
                // so the two stay edge to edge; for example, a width of 1080 with offset 0 starts
                // at -1080, and with offset 200 starts at -880.
                set.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, fromTranslationX - to.getWidth(), 0));
            }
        }

        return set;
    }

    @Override
    public final ControllerChangeHandler copy() {
        return new HorizontalReverseChangeHandler(getAnimationDuration(), removesFromViewOnPush());
    }

}
