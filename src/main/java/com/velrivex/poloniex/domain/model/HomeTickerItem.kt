/*
 * Converts a ticker whose fields are all strings into a CurrencyPair by parsing the numeric text
 * and splitting the pair name.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class HomeTickerItem(
    val symbol: String,
    val displayName: String,
    val price: String,
    val percentChange: String,
    val amount: String
) {
    companion object {
        /**
         * Both BigDecimal parses throw NumberFormatException on non-numeric text, and a
         * displayName without "/" fails at index 1. For example, "BTC/USDT" gives base "BTC" and
         * quote "USDT".
         */
        fun toCurrencyPair(tickerItem: HomeTickerItem, priceScale: Int = 8): CurrencyPair {
            val zero = BigDecimal(0)
            val percentChange = BigDecimal(tickerItem.percentChange)
            val price = BigDecimal(tickerItem.price)
            // displayName has the form "base/quote"
            val quoteName = tickerItem.displayName.split("/")[1]
            val baseName = tickerItem.displayName.split("/")[0]
            // Only price and percentChange carry parsed values, every other numeric argument is
            // zero, and priceScale passes through with a default of 8.
            return CurrencyPair(
                0,
                tickerItem.symbol,
                quoteName,
                baseName,
                tickerItem.displayName,
                false,
                zero,
                zero,
                zero,
                price,
                zero,
                zero,
                percentChange,
                zero,
                null,
                false,
                priceScale
            )
        }
    }
}
