/*
 * Animator listener that acts only when an animation ends; its start, cancel and repeat callbacks
 * do nothing.
 */
package com.velrivex.design.extensions

import android.animation.Animator

class FadeOutAlphaListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
