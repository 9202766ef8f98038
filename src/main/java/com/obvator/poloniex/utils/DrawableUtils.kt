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

    /** A rectangle filled with [color] and no rounding. */
    @JvmStatic
    fun createBackground(color: Int): GradientDrawable = createRoundedDrawable(0f, color)

    // The same three shapes under the names the callers use.
    @JvmStatic fun createRoundRectDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createBackground(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createBackground(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun createRoundDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createCornerDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createCornerDrawable(color: Int, radii: FloatArray) = createRoundRectDrawable(color, radii)
    @JvmStatic fun createCornerDrawableWithRadii(color: Int, radii: FloatArray) = createRoundRectDrawable(color, radii)
    @JvmStatic fun createDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createDrawable(color: Int, radii: FloatArray) = createRoundRectDrawable(color, radii)
    @JvmStatic fun roundedBackground(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun roundedBackground(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun createRoundedBackground(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createRoundedBackground(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun roundedRectangle(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun roundedDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun roundRect(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun roundedRect(radius: Number, pathColor: Int) = createRoundedDrawable(radius, pathColor)
    @JvmStatic fun createRoundRect(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createRoundedRectDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createFillDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createFilledRoundRect(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun roundRectCornerDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun getGradientDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun getRoundRectDrawableWithStock(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun getRectDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun getSolidFillDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun drawableRect(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun drawableDpColor(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createColorDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createBackgroundDrawable(radius: Number, color: Int) = createRoundedDrawable(radius, color)
    @JvmStatic fun createBackgroundDrawable(color: Int) = createBackground(color)
    @JvmStatic fun solidDrawable(color: Int) = createBackground(color)
    @JvmStatic fun solidColor(color: Int) = createBackground(color)
    @JvmStatic fun createStrokeDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun createStrokedDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun createStrokeRoundDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun createBorderDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun createOutlineDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun createOutlinedRoundRect(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun getRoundRectDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
    @JvmStatic fun getBackgroundDrawable(bgColor: Int, strokeColor: Int, strokeWidth: Number, radius: Number) =
        createRoundedDrawable(bgColor, strokeColor, strokeWidth, radius)
}
