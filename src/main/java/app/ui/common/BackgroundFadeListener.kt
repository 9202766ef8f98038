/*
 * Swaps a view's background on each frame of an Int-valued animation. The given drawable shows
 * while the animated value is under 60 and is removed from 60 on, so a highlight vanishes partway
 * through the animation. Every kind, known or not, takes this same path.
 */
package app.ui.common

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View

class BackgroundFadeListener(
    val kind: Int,
    val background: Drawable?,
    val target: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            KIND_HOME_MARKETS -> {
                // The cast needs an animator that produces Int values, as ValueAnimator.ofInt
                // does; a Float value would throw ClassCastException here. With values running 0
                // to 100, a frame at 59 keeps the drawable and a frame at 60 clears it.
                val colorIntValue = animation.animatedValue as Int
                // Keep the highlight background only while the value is below 60
                if (colorIntValue < 60) {
                    target.background = background
                } else {
                    target.background = null
                }
            }
            KIND_NEW_COIN -> {
                val colorIntValue = animation.animatedValue as Int
                if (colorIntValue < 60) {
                    target.background = background
                } else {
                    target.background = null
                }
            }
            else -> {
                val colorIntValue = animation.animatedValue as Int
                if (colorIntValue < 60) {
                    target.background = background
                } else {
                    target.background = null
                }
            }
        }
    }

    companion object {
        const val KIND_HOME_MARKETS: Int = 0
        const val KIND_NEW_COIN: Int = 1
    }
}
