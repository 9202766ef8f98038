/*
 * Replaces Conductor's vertical slide with a shorter slide combined with a fade. On push, the
 * incoming view starts 75% of its height low and fades in over 100ms. It then rises to its place
 * over 300ms. On pop, the outgoing view slides down by 75% of its height over 300ms and then fades
 * out over 100ms. Each step is sequenced through start delays, although all animators are played
 * together.
 */
package com.obvator.poloniex.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler

class FadeVerticalChangeHandler @JvmOverloads constructor() : VerticalChangeHandler(-1, true) {

    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean,
    ): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()

        if (isPush && to != null) {
            animators.add(
                ObjectAnimator.ofFloat(
                    to,
                    View.TRANSLATION_Y,
                    (to.height * 0.75).toFloat(),
                    0f,
                ).apply {
                    duration = 300
                    startDelay = 100
                },
            )
            // A view that was just added starts fully transparent; otherwise the fade continues
            // from its current alpha.
            val fromAlpha = if (toAddedToContainer) 0f else to.alpha
            // Alpha follows the path's x while translationY is held at the start offset
            val path = Path().apply {
                // The path drives alpha from x and translationY from y, and y stays constant. With
                // a height of 400, the view holds at 300px while alpha reaches 1 in 100ms, exactly
                // when the delayed slide from 300 to 0 begins.
                moveTo(fromAlpha, to.height * 0.75f)
                lineTo(1f, to.height * 0.75f)
            }
            animators.add(
                ObjectAnimator.ofFloat(
                    to,
                    View.ALPHA,
                    View.TRANSLATION_Y,
                    path,
                ).setDuration(100),
            )
        } else if (!isPush && from != null) {
            animators.add(
                ObjectAnimator.ofFloat(
                    from,
                    View.TRANSLATION_Y,
                    (from.height * 0.75).toFloat(),
                ).apply {
                    duration = 300
                },
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    from,
                    View.ALPHA,
                    0f,
                ).apply {
                    // Delayed by the full slide duration, so the view fades only after it has
                    // finished moving down.
                    startDelay = 300
                    duration = 100
                },
            )
        }

        // If the needed view is null, the list stays empty and the returned set animates nothing.
        animatorSet.playTogether(animators)
        return animatorSet
    }

    override fun resetFromView(from: View) {
        // Restores the alpha that the pop animation drove to 0, so the view is opaque if it is
        // shown again.
        from.alpha = 1.0f
    }
}
