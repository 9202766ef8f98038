package com.cylabex.utils

import java.math.BigDecimal
import java.math.MathContext

/**
 * Decimal arithmetic on doubles: each value goes through its shortest decimal text, so 0.1 + 0.2
 * gives 0.3.
 */
object DecimalMath {

    @JvmStatic
    fun add(a: Double, b: Double): Double = a.toDecimal().add(b.toDecimal()).toDouble()

    @JvmStatic
    fun subtract(a: Double, b: Double): Double = a.toDecimal().subtract(b.toDecimal()).toDouble()

    @JvmStatic
    fun multiply(a: Double, b: Double): Double = a.toDecimal().multiply(b.toDecimal()).toDouble()

    @JvmStatic
    fun divide(a: Double, b: Double): Double = a.toDecimal().divide(b.toDecimal(), MathContext.DECIMAL64).toDouble()

    private fun Double.toDecimal(): BigDecimal = BigDecimal(toString())
}
