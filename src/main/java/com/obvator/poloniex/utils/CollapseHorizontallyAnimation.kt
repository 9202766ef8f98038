/*
 * Shrinks a view's width linearly from initialwidth to zero, then sets it GONE once
 * interpolatedTime reaches 1; collapseWidth passes the view's current width as the start.
 */
package com.obvator.poloniex.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class CollapseHorizontallyAnimation(private val v: View, private val targetWidth: Int, initialwidth: Int) :
    Animation() {
    private val initialWidth: Int

    init {
        this.initialWidth = initialwidth
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime.toInt() == 1) {
            v!!.visibility = View.GONE
        } else {
            // For example, initialWidth 120 at time 0.5 gives 120 - 60 = 60 px.
            v!!.layoutParams.width = initialWidth - (initialWidth * interpolatedTime).toInt()
            v.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
