/*
 * Sealed set of trade-loading outcomes: three success shapes carrying a TradeList, an error with
 * an optional message, and a progress state.
 */
package com.velrivex.poloniex.domain.trade

import com.velrivex.poloniex.domain.utils.TimeSpan

sealed class TradesResult {
    data class Success(val trades: TradeList, val timeSpan: TimeSpan) : TradesResult()
    data class CurrencyPairTradeResultSuccess(val trades: TradeList, val timeSpan: TimeSpan) : TradesResult()
    data class CurrencyPairTradeHistorySuccess(val trades: TradeList) : TradesResult()
    data class Error(val message: String? = null) : TradesResult()
    object InProgress : TradesResult()
    /**
     * Beside InProgress, SilentInProgress and SilentError give quiet forms of progress and
     * failure.
     */
    object SilentInProgress : TradesResult()
    object SilentError : TradesResult()
}
