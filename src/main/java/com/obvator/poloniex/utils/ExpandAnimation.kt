/*
 * Grows a view's width linearly by initialWidth over the run, ending at targetWidth; with
 * initialWidth 100 and targetWidth 300, the width goes from 200 at time 0 to 300 at time 1.
 */
package com.obvator.poloniex.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(internal var v: View, internal var initialWidth: Int, internal var targetWidth: Int) :
    Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        v.layoutParams.width = (targetWidth + initialWidth * (interpolatedTime - 1)).toInt()

        v.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
