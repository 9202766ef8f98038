/*
 * Animator listener that acts only when an animation starts; its end, cancel and repeat callbacks
 * are empty.
 */
package com.velrivex.design.extensions

import android.animation.Animator

class FadeInAlphaListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
