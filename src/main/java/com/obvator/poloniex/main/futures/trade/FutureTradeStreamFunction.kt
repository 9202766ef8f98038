package com.obvator.poloniex.main.futures.trade

import com.obvator.poloniex.main.nts.trade.TradePageParam
import timber.log.Timber

/**
 * Stream steps of [FutureTradeController]: kind 1 keeps only trade page requests for futures;
 * every other kind logs a stream's error.
 */
class FutureTradeStreamFunction(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = when (kind) {
        1 -> (p1 as TradePageParam).isFuture
        else -> {
            Timber.d(p1 as Throwable)
            true
        }
    }
}
