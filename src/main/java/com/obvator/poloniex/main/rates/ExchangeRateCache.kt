/*
 * Holds one immutable snapshot of exchange rates, keyed by currency code, with every rate kept as
 * a string.
 */
package com.obvator.poloniex.main.rates

import java.math.BigDecimal

data class ExchangeRateCache(
        val currencyToUsdtRates: Map<String, String>,
        val usdToFiatRates: Map<String, String>,
        val usdtToUsdRate: String
) {
    companion object {
        val defaultPair = Pair<Boolean, BigDecimal>(false, BigDecimal.ZERO)
    }
}
