/*
 * Fades the PIN dots of SetPinController. showAnim fades a dot in from transparent. errorAnimStart
 * fades a dot out and, when that ends, chains errorAnimEnd, which fades it back in and clears its
 * selected state as the fade starts. Each step sets the starting alpha at once, then posts the
 * animation so it starts on a later pass of the main thread's message queue.
 */
@file:JvmName("SetPinControllerKt")

package com.obvator.poloniex.main.security.pin

import android.animation.Animator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

fun SetPinController.showAnim(imageView: ImageView) {

    imageView.alpha = 0f

    imageView.post {
        imageView.animate().let { viewPropertyAnimator ->
            viewPropertyAnimator.alpha(1f)
            // Each fade takes 200 ms on an accelerating curve, so an error plays over about 400
            // ms: 200 ms to alpha 0, then 200 ms back to 1.
            viewPropertyAnimator.duration = 200L
            viewPropertyAnimator.interpolator = AccelerateInterpolator()
            viewPropertyAnimator.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    // View.animate() returns the same animator for a view each time, so the
                    // listener is cleared here; otherwise it would also fire for the next
                    // animation on that dot.
                    viewPropertyAnimator.setListener(null)
                }
            })
            viewPropertyAnimator.start()
        }
    }
}

fun SetPinController.errorAnimStart(imageView: ImageView) {

    imageView.alpha = 1f

    imageView.post {
        imageView.animate().let { viewPropertyAnimator ->
            viewPropertyAnimator.alpha(0f)
            viewPropertyAnimator.duration = 200L
            viewPropertyAnimator.interpolator = AccelerateInterpolator()
            viewPropertyAnimator.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    viewPropertyAnimator.setListener(null)
                    // Chained only on end, so the dot goes dark before it returns unselected.
                    errorAnimEnd(imageView)
                }
            })
            viewPropertyAnimator.start()
        }
    }
}

fun SetPinController.errorAnimEnd(imageView: ImageView) {

    imageView.alpha = 0f

    imageView.post {
        imageView.animate().let { viewPropertyAnimator ->
            viewPropertyAnimator.alpha(1f)
            viewPropertyAnimator.duration = 200L
            viewPropertyAnimator.interpolator = AccelerateInterpolator()
            viewPropertyAnimator.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Clearing selection as the fade-in starts brings the dot back empty.
                    imageView.isSelected = false
                }
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    viewPropertyAnimator.setListener(null)
                }
            })
            viewPropertyAnimator.start()
        }
    }
}
