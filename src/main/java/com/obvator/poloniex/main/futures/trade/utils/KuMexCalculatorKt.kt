package com.obvator.poloniex.main.futures.trade.utils

import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Calculate extra margin to be applied to a position.
 *
 * The position size is capped at 1000000. In the cross case the inverse of the position size is
 * used and the result is rounded to 8 decimal places, otherwise the position size itself is used
 * and the result is rounded to 2 decimal places.
 *
 * @return BigDecimal representing the extra margin required for the position.
 *
 * Note: In case of a NumberFormatException while parsing strings to BigDecimal,
 * the function returns a margin value of "0.000".
 */
fun calculateExtraMargin(
    isCross: Boolean,
    a: BigDecimal,
    ps: BigDecimal,
    qty: BigDecimal,
    posCost: BigDecimal,
): BigDecimal {
    // Only NumberFormatException is caught; ArithmeticException and others reach the caller.
    try {
        // Cap the position size
        val adjustedPositionSize = ps.min(BigDecimal("1000000"))

        // Sizes above 1000000 are capped first. For cross with a 2, ps 4, qty 10, posCost 1:
        // 2*0.25*10 - 1 = 4.00000000. Isolated gives 2*10*4 - 1 = 79.00. Cross with ps 0 yields
        // -posCost.
        return if (isCross) {
            // Full cross positions
            a
                .multiply(adjustedPositionSize.invertOrZero())
                .multiply(qty)
                .roundToScale(10)
                .subtract(posCost)
                .roundToScale(8)
        } else {
            // Isolated positions
            a
                .multiply(qty)
                .multiply(adjustedPositionSize)
                .roundToScale(2)
                .subtract(posCost)
                .roundToScale(2)
        }
    } catch (e: NumberFormatException) {
        // Scale 3 here, unlike the 8 or 2 of the normal paths.
        return BigDecimal("0.000")
    }
}

/**
 * Invert a BigDecimal value or return zero if it is zero.
 *
 * Computes the inverse (1/value) of the value taken through decimalOrDefault with "1" as the
 * default. The division is carried out to a precision of 10 decimal places using the
 * RoundingMode.HALF_UP rounding mode.
 *
 * @return BigDecimal representing the inverse of the input value or zero if the input is zero.
 */
fun BigDecimal?.invertOrZero(): BigDecimal {
    // compareTo, not equals, so 0.00 also counts as zero and is never divided by.
    if (this != null && this.compareTo(BigDecimal.ZERO) == 0) {
        return BigDecimal.ZERO
    }
    // The scale is always 10: 4 gives 0.2500000000, and 3 gives 0.3333333333.
    return BigDecimal("1").divide(
        decimalOrDefault("1"), 10, RoundingMode.HALF_UP
    )
}

/**
 * Round the current BigDecimal scale.
 *
 * Rounds the BigDecimal value to a given number of decimal places, using the
 * RoundingMode.HALF_UP rounding mode.
 *
 * @param scale An Int representing the desired number of decimal places.
 *
 * @return BigDecimal representing the property of the original value rounded.
 */
fun BigDecimal.roundToScale(scale: Int): BigDecimal {
    // Pads as well as rounds at scale 2: 5 becomes 5.00, and 2.345 becomes 2.35.
    return setScale(scale, RoundingMode.HALF_UP)
}
