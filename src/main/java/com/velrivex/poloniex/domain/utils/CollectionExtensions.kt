/*
 * A top-level default Pair of false and BigDecimal.ZERO.
 */
package com.velrivex.poloniex.domain.utils

import java.math.BigDecimal

val defaultPair = Pair(false, BigDecimal.ZERO)
