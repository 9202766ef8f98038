/*
 * Grows a view's width from 0 to targetWidth in proportion to interpolated time, giving 120 px
 * halfway to 240.
 */
package com.obvator.poloniex.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandTransformAnimation(internal var v: View, internal var targetWidth: Int) : Animation() {

    init {
        // Narrows the view to 1 px as soon as the animation is constructed, before any frame runs.
        v.layoutParams.width = 1
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        v.layoutParams.width = (targetWidth * interpolatedTime).toInt()
        v.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
