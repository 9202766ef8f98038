/*
 * Values currencies in USDT from a collection of tickers and derives the rate between two
 * currencies from those USDT prices.
 */
package com.obvator.poloniex.main

import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.futures.trade.isConcatenationEqual
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * USDT is worth exactly one. Otherwise this parses the close of the first ticker for which
 * isConcatenationEqual(currency, "_USDT", symbol) holds, giving 0 when no ticker matches or close
 * is null.
 */
fun Collection<SymbolTicker>.getPriceInUsdt(currency: String): BigDecimal {
    if (currency == "USDT") {
        return BigDecimal.ONE
    }
    val usdSymbol = firstOrNull { isConcatenationEqual(currency, "_USDT", it.symbol) }
    val currencyPrice = BigDecimal(usdSymbol?.close ?: "0")
    return currencyPrice
}

fun Collection<SymbolTicker>.calculateRate(currency1: String, currency2: String): BigDecimal {
    return try {
        val currencyAPriceInUsdt = getPriceInUsdt(currency1)
        val currencyBPriceInUsdt = getPriceInUsdt(currency2)
        // Closes 1 and 3 give 0.3333333333333333 (16 places, rounded down). A B price for which
        // isPositive is false gives 0, as does any throw, such as an unparsable close.
        val rate = if (currencyBPriceInUsdt.isPositive) {
            currencyAPriceInUsdt.divide(currencyBPriceInUsdt, 16, RoundingMode.DOWN)
        } else {
            BigDecimal.ZERO
        }
        rate
    } catch (ex: Throwable) {
        BigDecimal.ZERO
    }
}
