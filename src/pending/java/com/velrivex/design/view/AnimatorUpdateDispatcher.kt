/*
 * One AnimatorUpdateListener serves several animations, with kind choosing what each frame update
 * does to target. Kinds 0 and 1 update buttons directly, and the rest forward target and animator
 * to static helpers. Each branch casts target to its own type, so a kind paired with the wrong
 * target throws ClassCastException on the first frame.
 */
package com.velrivex.design.view

import android.animation.ValueAnimator
import android.support.v4.media.a_2
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.jallelor.sdk.protected_.int_
import com.jallelor.sdk.void_.else_
import com.ixrerex.defaultui.view.nfcanimation.NfcUsPassportHelpAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowHoldStillAnimation

/**
 * Any kind outside 0–6 falls into the else branch.
 */
class AnimatorUpdateDispatcher(
    private val target: Any,
    private val kind: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val button = target as AnimDownloadProgressButton
                // animatedValue must be a Float here, or the cast throws.
                val fraction = animation.animatedValue as Float
                val startProgress = button.startProgress
                // The computed value is truncated to Int before setProgress, and the view is
                // invalidated to redraw.
                button.setProgress(a_2.a(0.0f, startProgress, fraction, startProgress).toInt())
                button.invalidate()
            }
            1 -> {
                val button = target as LoadingButton
                button.loadingAnimationValue = animation.animatedValue as Float
                val bitmap = button.loadingBitmap
                // Redraw only the area covered by the centered loading bitmap
                val left = (button.width - bitmap.width) / 2
                val top = (button.height - bitmap.height) / 2
                // postInvalidate may be called off the UI thread.
                button.postInvalidate(left, top, left + bitmap.width, top + bitmap.height)
            }
            2 -> MaterialMainContainerBackHelper.a(
                target as ClippableRoundedCornerLayout,
                animation
            )

            3 -> DrawerLayoutUtils.a(target as DrawerLayout, animation)
            4 -> int_.a(target as int_, animation)
            5 -> NfcUsPassportHelpAnimation.i(target as NfcUsPassportHelpAnimation, animation)
            6 -> ShowHoldStillAnimation.a(target as ShowHoldStillAnimation, animation)
            else -> else_.b(target as else_, animation)
        }
    }
}
