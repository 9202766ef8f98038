/*
 * Sign checks use compareTo, so scale is ignored; for example, 0.00 counts as zero.
 */
package com.velrivex.poloniex.domain.extensions

import java.math.BigDecimal

val BigDecimal.isPositive: Boolean
    get() = compareTo(BigDecimal.ZERO) == 1

val BigDecimal.isNegative: Boolean
    get() = compareTo(BigDecimal.ZERO) == -1

val BigDecimal.isZero: Boolean
    get() = compareTo(BigDecimal.ZERO) == 0
