package com.velrivex.poloniex.domain.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** The price with exactly `scale` decimals, cut (not rounded) and without exponent. */
fun Double.formatLastPrice(scale: Int): String =
    BigDecimal.valueOf(this).setScale(scale, RoundingMode.DOWN).toPlainString()

/** This ratio as a percentage with two decimals; with forcePositive a plus sign leads positives. */
fun Double.signedPercent2(forcePositive: Boolean): String = FormatUtils.formatPercent(this, forcePositive)
