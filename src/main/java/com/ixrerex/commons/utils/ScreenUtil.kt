/*
 * Converts between dp, sp and pixels using the display metrics of the context's resources.
 */
package com.ixrerex.commons.utils

import android.content.Context
import android.util.TypedValue

import kotlin.math.roundToInt

fun Int.dpToPx(
    c: Context
): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        c.resources.displayMetrics
    ).roundToInt()
}

/**
 * Divides by densityDpi/160 and truncates, so at 480 dpi, 301 px gives 100 dp.
 */
fun Int.pxToDp(
    c: Context
): Int = (this / (c.resources.displayMetrics.densityDpi / 160.0f)).toInt()


fun Float.spToPx(c: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        c.resources.displayMetrics
    )
}
