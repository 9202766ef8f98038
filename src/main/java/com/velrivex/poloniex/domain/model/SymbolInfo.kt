/*
 * Describes one trading symbol with its names, state, timing fields and trade limits, and maps it
 * to a CurrencyPair.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class SymbolInfo(
    val baseCurrencyName: String,
    val quoteCurrencyName: String,
    val symbol: String,
    val displayName: String,
    var state: String,
    val visibleStartTime: String,
    val tradableStartTime: String,
    val sort: String,
    var symbolZones: String,
    val symbolTags: String? = null,
    val tradeLimit: TradeLimit,
    var crossMargin: SymbolCrossMargin?,
    var grid: WeldaNia?,
) {

    /**
     * Copies names, state flags and price scale; the first argument is 0, eight amounts are zero
     * and one is null.
     */
    fun toCurrencyPair(): CurrencyPair {
        // Both flags compare state case-sensitively, so "frozen" gives false.
        return CurrencyPair(
            0,
            symbol,
            quoteCurrencyName,
            baseCurrencyName,
            displayName,
            state == "FROZEN",
            BigDecimal("0"),
            BigDecimal("0"),
            BigDecimal("0"),
            BigDecimal("0"),
            BigDecimal("0"),
            BigDecimal("0"),
            BigDecimal("0"),
            BigDecimal("0"),
            null,
            state == "POST_ONLY",
            tradeLimit.priceScale.toInt(),
            state = state
        )
    }
}
