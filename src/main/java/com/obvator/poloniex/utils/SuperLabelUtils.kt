/*
 * Shows or hides a text label. When shown, its text is painted with a two-color green gradient
 * that spans the measured text width.
 */
package com.obvator.poloniex.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView

object SuperLabelUtils {
    @JvmStatic
    fun setLabelVisible(superView: TextView, toVisible: Boolean) {
        // Hiding leaves any shader set earlier in place.
        superView.visibility = if (toVisible) View.VISIBLE else View.GONE
        if (toVisible) {
            //add a gradient to the superView text
            superView.post {
                val width = superView.paint.measureText(superView.text.toString())
                superView.paint.shader = LinearGradient(
                    0f, 0f, width, superView.textSize,
                    gradientColors, null, Shader.TileMode.CLAMP
                )
                superView.invalidate()
            }
        }
    }

    @JvmField
    val gradientColors = intArrayOf(
        Color.parseColor("#559D57"),
        Color.parseColor("#8BFF59")
    )
}
