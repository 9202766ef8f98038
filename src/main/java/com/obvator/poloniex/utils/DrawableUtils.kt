package com.obvator.poloniex.utils

import android.graphics.drawable.GradientDrawable

/**
 * Rectangle backgrounds built in code: a fill with rounded corners, a fill with a stroke, or a fill with
 * one radius per corner. Radii and stroke widths are pixels, given as Int or Float.
 */
object DrawableUtils {

    /** A rectangle filled with [color], every corner rounded by [radius]. */
    @JvmStatic
    fun createRoundedDrawable(radius: Number, color: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius.toFloat()
            setColor(color)
        }

    /** A rounded rectangle filled with [bgColor] and outlined [strokeWidth] px wide in [strokeColor]. */
    @JvmStatic
    fun createRoundedDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number): GradientDrawable =
        createRoundedDrawable(radius, bgColor).apply { setStroke(strokeWidth.toInt(), strokeColor) }

    /** A rectangle filled with [color]; [radii] holds 8 values, x and y for each corner from top-left clockwise. */
    @JvmStatic
    fun createRoundRectDrawable(color: Int, radii: FloatArray): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = radii
            setColor(color)
        }

    @JvmStatic
    fun createRoundedBackground(radius: Number, color: Int): GradientDrawable = createRoundedDrawable(radius, color)

    @JvmStatic
    fun roundedBackground(radius: Number, color: Int): GradientDrawable = createRoundedDrawable(radius, color)

    @JvmStatic
    fun createStrokeDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number): GradientDrawable =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)

    /** A rectangle filled with [color] and no rounding. */
    @JvmStatic
    fun createBackground(color: Int): GradientDrawable = createRoundedDrawable(0f, color)
}
