package com.velrivex.poloniex.domain.spotearn

import com.velrivex.poloniex.domain.model.SymbolTicker

import java.math.BigDecimal

/**
 * Get USDT pair price; returns 0 if the coin has no USDT pair.
 */
fun Collection<SymbolTicker>.findUsdtPrice(currency: String): BigDecimal {
    if (currency == "USDT") return BigDecimal.ONE
    val pair = "${currency}_USDT"
    // For "BTC" this looks up "BTC_USDT"; a missing pair yields zero, and an unparsable close
    // throws NumberFormatException.
    val price = this.firstOrNull { it.symbol == pair }?.close ?: "0"
    return BigDecimal(price)
}
