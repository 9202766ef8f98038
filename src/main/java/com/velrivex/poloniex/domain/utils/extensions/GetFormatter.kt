/*
 * Formats BigDecimal values as English-locale strings with a chosen rounding mode and fraction
 * width. It can replace tiny nonzero values with a less-than bound, and it offers precision and
 * null-default helpers.
 */
package com.velrivex.poloniex.domain.utils.extensions

import androidx.annotation.NonNull

import com.velrivex.poloniex.domain.utils.NumberUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.abs
import kotlin.math.pow

/**
 * Number extensions
 * formatDecimal
 * formatDecimalDown
 * getPrecision
 * decimalOrDefault
 *
 */
fun BigDecimal.formatDecimal(
        roundingMode: RoundingMode,
        fractionDigits: Int,
        useGrouping: Boolean,
        fixedFraction: Boolean,
        showLessThan: Boolean
): String {
    val valueNum = this.toDouble()
    // The English locale fixes the point as the decimal separator and the comma as the grouping
    // separator, whatever the device language.
    val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.ENGLISH).apply {
        this.roundingMode = roundingMode
        this.isGroupingUsed = useGrouping
        this.maximumFractionDigits = fractionDigits
        // Without fixedFraction, trailing zeros are dropped: 1.50 with two digits gives "1.5".
        if (fixedFraction) {
            this.minimumFractionDigits = fractionDigits
        }
    }
    // Example with two fraction digits: 0.004 is below 0.01, so it prints "<0.01", and -0.004
    // prints "-<0.01". Zero always prints normally.
    return if (showLessThan && this.toDouble() != 0.0 && abs(valueNum) < 10.0.pow(-numberFormat.maximumFractionDigits)) {
        "${if (valueNum < 0) "-<" else "<"}${numberFormat.format(
                BigDecimal(
                        10.0.pow(-numberFormat.maximumFractionDigits).toString()
                )
        )}"
    } else {
        numberFormat.format(this)
    }
}

/**
 * formatDecimalDown
 */
fun BigDecimal.formatDecimalDown(
        fractionDigits: Int,
        useGrouping: Boolean = false,
        fixedFraction: Boolean = false,
        showLessThan: Boolean = false
) = this.formatDecimal(
        RoundingMode.DOWN,
        fractionDigits,
        useGrouping,
        fixedFraction,
        showLessThan
)


/**
 * 小数点精度
 * getPrecision
 */
fun BigDecimal.getPrecision(): Int {
    // toPlainString avoids exponent notation, so 1E-8 is passed on as 0.00000001.
    return NumberUtils.getPrecisionByPoint(this.toPlainString())
}

/**
 * decimalOrDefault
 */
fun BigDecimal?.decimalOrDefault(@NonNull default: String): BigDecimal {
    // The BigDecimal string constructor throws NumberFormatException when default is not a number.
    return this ?: BigDecimal(default)
}
