/*
 * Maps numbers and trade type keys to theme color attributes: zero or unrecognised input gives
 * design_text900, positive or buy gives green, and negative or sell gives red.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.model.TradeType
import com.obvator.poloniex.R
import java.math.BigDecimal

fun signColor(number: BigDecimal) = if (number.isZero) {
    R.attr.design_text900
} else if (number.isPositive) {
    R.attr.design_greenLine
} else {
    R.attr.design_redLine
}

/**
 * A null receiver matches neither key and falls through to the neutral color.
 */
fun String?.tradeTypeColor() = when (this) {
    TradeType.Buy.key() -> R.attr.design_greenLine
    TradeType.Sell.key() -> R.attr.design_redLine
    else -> R.attr.design_text900
}
