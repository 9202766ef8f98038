package com.ixrerex.defaultui.view.scan.animationhandler.animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.ixrerex.commons.utils.dpToPx
import com.ixrerex.defaultui.R
import com.ixrerex.defaultui.view.CardOverlayView
import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.IDViewStore
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.fadeAndScaleTo
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.resetRotation

class ShowTiltCardAnimation(
    viewStore: IDViewStore,
    animationLifecycle: AnimationLifecycle?
) : AnimationBase<IDViewStore>(viewStore, animationLifecycle) {

    companion object {
        private const val TILT_TRANSITION_TIME: Long = 2000
        private const val TILT_START_DELAY: Long = 550
        private const val INTERMEDIATE_FADE_TIME: Long = 50

        private const val ROTATE_TO_PORTRAIT: Long = 2500
        private const val FADE_OUT_ANIMATION: Long = 400

        private const val DEFAULT_SCALE_FACTOR = 1f

        private const val INTERMEDIATE_INDEX = 1
    }

    /**
     * Tilt angle applied to the card outline overlay
     */
    var targetAngle: Float = 0.0f

    override fun start() {
        super.start()

        // Hide overlay that displays the card position in order to only show
        // the card to rotate.
        viewStore.cardOutlineOverlay?.visibility = View.INVISIBLE

        // Animate everything else with fadeAndScaleTo
        viewStore.apply {
            cardAnimationView?.apply {
                visibility = View.VISIBLE
                // Starts transparent so the card only appears once triggerIntermediate fades it
                // in.
                alpha = 0f
                scaleX = 1f
                scaleY = 1f

                // Always start with the front of the card
                setImageResource(R.drawable.ixrerex_ic_card_front)
            }

            listOf(animationScrim, animationIcon, plusIcon)
                .filterNotNull()
                .forEach {
                    it.fadeAndScaleTo(View.INVISIBLE)
                }

            cardAnimationView?.resetRotation()

            processingIndicator?.alpha = 0f
        }
    }

    override fun end() {
        showTiltedCardBorder()
        viewStore.cardAnimationView?.resetRotation()

        // Re-enable disabled Views
        viewStore.enableExtraction(true)
        viewStore.enableButtons(true)

        super.end()
    }


    override fun prepare(): Animator {
        super.prepare()

        // Disable Views
        viewStore.enableExtraction(false)
        viewStore.enableButtons(false)

        viewStore.cardOutlineOverlay?.tilt = targetAngle

        val triggerIntermediate = ObjectAnimator.ofFloat(
            viewStore.cardAnimationView,
            View.ALPHA,
            0f, 1f
        ).apply {
            duration = INTERMEDIATE_FADE_TIME
            startDelay = INTERMEDIATE_FADE_TIME

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    intermediate(INTERMEDIATE_INDEX)

                    // Give the card the same camera distance as the tilted card overlay so that the tilt animation
                    // matches the overlay's perspective
                    with(viewStore) {
                        // This runs when the 100 ms fade-in ends, so the camera distance is set
                        // before the tilt starts at 550 ms. If either view is missing, the card
                        // keeps its current distance.
                        val estimatedCameraDistance = cardOutlineOverlay?.estimatedCameraDistance ?: return@with
                        val cardAnimation = cardAnimationView ?: return@with

                        cardAnimation.cameraDistance = estimatedCameraDistance
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        val rotate = ObjectAnimator.ofFloat(
            /* target = */ viewStore.cardAnimationView,
            /* property = */ View.ROTATION_X,
            /* ...values = */
            0f, viewStore.cardOutlineOverlay?.rotationX ?: 40f
        ).apply {
            duration = TILT_TRANSITION_TIME
            startDelay = TILT_START_DELAY

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // Nothing to do here
                }


                override fun onAnimationEnd(animation: Animator) {
                    showTiltedCardBorder()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationStart(animation: Animator) {
                    // Nothing to do here
                }
            })

        }


        val scale = viewStore.run {
            // A factor of 1 turns both scale animators into no-ops.
            val tiltedOverlay = cardOutlineOverlay ?: return@run DEFAULT_SCALE_FACTOR
            val context = context ?: return@run DEFAULT_SCALE_FACTOR

            // Available space when accounting spacing on the sides
            val availableSpace = tiltedOverlay.estimatedWidth - (dpToPx(8, context) * 2)

            // The card artwork is treated as 183 dp wide. For example, an overlay 382 dp wide
            // gives (382 − 16) / 183 = 2.0.
            availableSpace.toFloat() / dpToPx(183, context)
        }

        // Scale the card to the size of the tilted card border
        val rotateTop = ObjectAnimator.ofFloat(viewStore.cardAnimationView, View.SCALE_X, 1f, scale)
            .apply {
                duration = ROTATE_TO_PORTRAIT
            }
        val rotateBottom = ObjectAnimator.ofFloat(viewStore.cardAnimationView, View.SCALE_Y, 1f, scale)
            .apply {
                duration = ROTATE_TO_PORTRAIT
            }
        // Fade out card drawable
        val fadingIn = ObjectAnimator.ofFloat(
            viewStore.cardAnimationView,
            View.ALPHA,
            1f,
            0.0f
        ).apply {
            duration = FADE_OUT_ANIMATION
        }
        // play(X): transition X
        // with(Y): parallel transition Y
        // after(Z): start after Z has ended
        return AnimatorSet().apply {
            // Timeline: the card fades in over 50 ms after a 50 ms delay. The tilt runs from 550
            // ms to 2550 ms. Scaling then runs for 2500 ms, and the 400 ms fade-out follows,
            // ending at about 5450 ms.
            play(triggerIntermediate).with(rotate)
            play(rotateTop).with(rotateBottom).after(rotate)
            play(fadingIn).after(rotateTop)
        }
    }

    /**
     * This can run twice, once when the tilt ends and again in end(). It returns null and changes
     * nothing when there is no overlay.
     */
    fun showTiltedCardBorder(): CardOverlayView? {
        // Show card position which now also contains the tilt transformation
        val cardOutlineOverlay = viewStore.cardOutlineOverlay ?: return null
        cardOutlineOverlay.fadeAndScaleTo(View.VISIBLE)

        // With no guideline the reference is 0, so any positive bottom shifts the chip by the
        // whole amount.
        val chipGuideLineY = viewStore.chipGuideline?.y ?: 0f

        // Move the progress chip down if it would overlap the bottom of the card border
        val progressBottom = cardOutlineOverlay.y + cardOutlineOverlay.estimatedHeight + dpToPx(24, cardOutlineOverlay.context)

        // This only ever pushes the chip down. It is never reset here, so an earlier shift stays
        // when there is no overlap. For example, a bottom of 1000 px against a guideline at 980 px
        // shifts the chip by 20 px.
        if (progressBottom >= chipGuideLineY) {
            viewStore.progressChip?.translationY = progressBottom - chipGuideLineY
        }

        cardOutlineOverlay.tilt = targetAngle

        return cardOutlineOverlay
    }
}
