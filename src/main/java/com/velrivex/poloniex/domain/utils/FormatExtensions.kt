package com.velrivex.poloniex.domain.utils

/** This number with [scale] decimals (8 when negative), grouped the way [FormatUtils.formatDecimal] does. */
fun Double.formatDecimal(scale: Int = -1): String = FormatUtils.formatDecimal(this, scale)

/** This fraction as a percentage with two decimals; [addSymbol] prefixes a plus sign to gains. */
fun Double.formatPercent(addSymbol: Boolean = false): String = FormatUtils.formatPercent(this, addSymbol)
