/*
 * States of currency and market loading: two progress markers, successes carrying currencies,
 * market groups or currency pairs split into spot and margin, and an error whose message may be
 * null.
 */
package com.velrivex.poloniex.domain.currency




import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.MarketGroup
import com.velrivex.poloniex.domain.model.Currency
sealed class CurrencyResult {
    object InProgress : CurrencyResult()
    object MarketGroupInProgress : CurrencyResult()
    data class CurrencySuccess(val currencies: Map<String, Currency>) : CurrencyResult()
    /**
     * Market group lists may hold null entries, while currency pair lists may not.
     */
    data class SpotMarketGroupSuccess(val marketGroups: List<MarketGroup?>) : CurrencyResult()
    data class MarginMarketGroupSuccess(val marketGroups: List<MarketGroup?>) : CurrencyResult()
    data class SpotCurrencyPairSuccess(val currencyPairs: List<CurrencyPair>) : CurrencyResult()
    data class MarginCurrencyPairSuccess(val currencyPairs: List<CurrencyPair>) : CurrencyResult()
    data class Error(val message: String?) : CurrencyResult()
}
