/*
 * Streams futures info for one symbol into the view model; an upstream error is logged and ends
 * the stream.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun StrategyInvestViewModel.collectFuturesSymbol(symbol: String) {
    futureRepository.getKuMexInfoBySymbol(symbol)
        .asFlow()
        .catch { logFuturesError(it) }
        .collectLatest { updateFuturesInfo(it) }
}
