/*
 * Collects the account status stream on the io scheduler and hands each emitted list to
 * applySymbolInfoList. An error is only logged, and it ends the collection.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun MarketDiscoveryViewModel.loadSymbolInfoList() {
    tradeSystemRepository.observeAccountStatus()
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
            logSymbolInfoError()
        }.collectLatest { list ->
            applySymbolInfoList(list)
        }
}
