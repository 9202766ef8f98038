/*
 * Relays each animation frame to one of three static methods on the owner's class, chosen by
 * branch (0, 1, or any other value). Each call passes the owner and the animator unchanged.
 */
package app.jallelor.animation;

import android.animation.ValueAnimator;

import com.jallelor.sdk.catch_.for_;

public final class JallelorAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int branch;
    public final for_ owner;

    public JallelorAnimationUpdateListener(for_ owner, int i) {
        this.branch = i;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.branch) {
            case 0:
                for_.b(this.owner, valueAnimator);
                break;
            case 1:
                for_.c(this.owner, valueAnimator);
                break;
            // Every branch value other than 0 and 1, negatives included, reaches method a.
            default:
                for_.a(this.owner, valueAnimator);
                break;
        }
    }
}
