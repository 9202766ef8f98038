/*
 * Collects the error-pair flow into an ErrorMessageCollector and suspends until the flow completes
 * or the calling coroutine is cancelled.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import kotlinx.coroutines.flow.Flow

/**
 * 错误信息状态
 */
class ErrorMessageFlowCollection(
    private val flow: Flow<Pair<String, String>>,
    private val fragment: FuturesSelleZaFragment
) {
    suspend fun run() {
        flow.collect(ErrorMessageCollector(fragment))
    }
}
