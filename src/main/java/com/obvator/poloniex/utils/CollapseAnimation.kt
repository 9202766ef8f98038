/*
 * Shrinks a view's height linearly from initialHeight to zero as the animation runs, then sets it
 * GONE on the final frame.
 */
package com.obvator.poloniex.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class CollapseAnimation(private val v: View, private val targetHeight: Int, initialHeight: Int) : Animation() {
    private val initialHeight: Int

    init {
        this.initialHeight = initialHeight
    }

    /**
     * Truncation sends only frames at interpolatedTime 1 to the first branch; before that,
     * initialHeight 200 at time 0.25 gives 200 - 50 = 150.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime.toInt() == 1) {
            v!!.visibility = View.GONE
        } else {
            v!!.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            v.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
