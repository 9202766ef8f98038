/*
 * Drives slide-in and slide-out frame updates for three NFC help animations, card, passport and US
 * passport, by passing the target FrameLayout, a float offset and the animator to a static update
 * method. The selector picks animation and direction: 0, 2 and 4 slide in, 1 and 3 slide out, and
 * any other value falls to the US passport slide-out.
 */
package com.ixrerex.defaultui.view.nfcanimation;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class NfcAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final FrameLayout target;
    /**
     * Passed unchanged to every update call; its meaning is left to the handlers.
     */
    public final float offset;

    public NfcAnimationUpdateListener(FrameLayout frameLayout, float f, int i) {
        this.selector = i;
        this.target = frameLayout;
        this.offset = f;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.selector) {
            case 0:
                NfcCardHelpAnimation.onSlideInUpdate(this.target, this.offset, valueAnimator);
                return;
            case 1:
                NfcCardHelpAnimation.onSlideOutUpdate(this.target, this.offset, valueAnimator);
                return;
            case 2:
                NfcPassportHelpAnimation.onSlideInUpdate(this.target, this.offset, valueAnimator);
                return;
            case 3:
                NfcPassportHelpAnimation.onSlideOutUpdate(this.target, this.offset, valueAnimator);
                return;
            case 4:
                NfcUsPassportHelpAnimation.onSlideInUpdate(this.target, this.offset, valueAnimator);
                return;
            default:
                NfcUsPassportHelpAnimation.onSlideOutUpdate(this.target, this.offset, valueAnimator);
                return;
        }
    }
}
