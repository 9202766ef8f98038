package com.velrivex.design.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * Replaces the background with a solid [colorOfBg] shape whose corners have radius
 * [dimensionSize] in pixels.
 */
fun View.setRoundBackground(dimensionSize: Float, @ColorInt colorOfBg: Int) {
    background = GradientDrawable().apply {
        cornerRadius = dimensionSize
        setColor(colorOfBg)
    }
}
