/*
 * Sealed set of trade-loading requests, each with an optional currency pair, an optional time
 * span, or both.
 */
package com.velrivex.poloniex.domain.trade

import com.velrivex.poloniex.domain.utils.TimeSpan

sealed class TradesAction {

    data class LoadTradeHistory(val pair: CurrencyPairIds?) : TradesAction()

    /**
     * showLoading defaults to false here and in the other variants, so a caller must pass true to
     * ask for a visible loading state.
     */
    data class LoadTrades(val showLoading: Boolean = false, val timeSpan: TimeSpan?) : TradesAction()

    data class LoadCurrencyPairTrades(
        val pair: CurrencyPairIds?,
        val timeSpan: TimeSpan?,
        val showLoading: Boolean = false,
    ) : TradesAction()

    data class LoadTradesByTimeSpan(val timeSpan: TimeSpan?, val showLoading: Boolean = false) : TradesAction()
}
