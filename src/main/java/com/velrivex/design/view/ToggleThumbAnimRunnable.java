/*
 * Moves the toggle button's chunk view either to the left edge (x at the start padding) or to the
 * horizontal middle (x at half the button width). The move happens at once or as a 300 ms
 * animation, and nothing happens when getViewChunk returns null. The middle position uses
 * getWidth, which is 0 before the button is laid out, so the result depends on when run executes.
 */
package com.velrivex.design.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ToggleThumbAnimRunnable implements Runnable {

    /**
     * False sets x directly; true animates to it.
     */
    public final boolean animated;
    /**
     * True targets the start padding, false half the width.
     */
    public final boolean toLeft;
    public final PoloToggleButton button;

    public ToggleThumbAnimRunnable(boolean animated, boolean toLeft, PoloToggleButton button) {
        this.animated = animated;
        this.toLeft = toLeft;
        this.button = button;
    }

    @Override
    public final void run() {
        boolean animated = this.animated;
        boolean toLeft = this.toLeft;

        PoloToggleButton button = this.button;

        if (!animated) {
            if (toLeft) {
                View chunk = button.getViewChunk();
                if (chunk == null) {
                    return;
                }
                chunk.setX((float) button.getPaddingStart());
            } else {
                View chunk = button.getViewChunk();
                if (chunk == null) {
                    return;
                }
                // For example, a button 200 px wide puts the chunk at x = 100.
                chunk.setX((float) button.getWidth() / 2.0F);
            }
        } else if (toLeft) {
            View chunk = button.getViewChunk();
            if (chunk != null) {
                // Each step of the animator chain is null-checked, and a null at any step skips
                // the animation without error.
                ViewPropertyAnimator animator = chunk.animate();
                if (animator != null) {
                    ViewPropertyAnimator moveAnimator = animator.x((float) button.getPaddingStart());
                    if (moveAnimator != null) {
                        ViewPropertyAnimator timedAnimator = moveAnimator.setDuration(300L);
                        if (timedAnimator != null) {
                            timedAnimator.start();
                        }
                    }
                }
            }
        } else {
            View chunk = button.getViewChunk();
            if (chunk != null) {
                ViewPropertyAnimator animator = chunk.animate();
                if (animator != null) {
                    ViewPropertyAnimator moveAnimator = animator.x((float) button.getWidth() / 2.0F);
                    if (moveAnimator != null) {
                        ViewPropertyAnimator timedAnimator = moveAnimator.setDuration(300L);
                        if (timedAnimator != null) {
                            timedAnimator.start();
                        }
                    }
                }
            }
        }
    }
}
