package com.cylabex.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Numbers as the futures screens show them, rounded half up to a number of decimals. */
object DecimalFormatter {

    @JvmStatic
    fun format(value: Double, scale: Int): String =
        BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun formatDouble(value: Double, scale: Int): String = format(value, scale)

    /** A ratio as a percentage: 0.0123 with scale 2 gives "1.23%". */
    @JvmStatic
    fun formatPercent(value: Double, scale: Int): String = format(value * 100, scale) + "%"

    @JvmStatic
    fun inRange(value: Double, min: Double, max: Double): Boolean = value in min..max
}
