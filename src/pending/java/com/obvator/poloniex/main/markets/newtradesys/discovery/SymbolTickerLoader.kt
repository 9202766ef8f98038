/*
 * Collects the ticker list on the io scheduler into rates through applySymbolTickers. An error is
 * only logged, and it ends the collection.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun MarketDiscoveryViewModel.loadSymbolTicker() {
    tradeSystemRepository.getTickerList().subscribeOn(Schedulers.io()).asFlow()
        .catch { e: Throwable ->
            logSymbolTickerError()
        }.collectLatest { ticker ->
            applySymbolTickers(ticker)
        }
}
