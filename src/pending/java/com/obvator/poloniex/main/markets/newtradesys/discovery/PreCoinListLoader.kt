/*
 * Feeds each security log value, fetched on the io scheduler, into applyPreCoinList as server
 * time. collectLatest cancels an unfinished apply when a newer value arrives, and an error is
 * logged and ends collection.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun MarketDiscoveryViewModel.loadPreCoinList() = tradeSystemRepository
    .getSecurityLog()
    .subscribeOn(Schedulers.io())
    .asFlow()
    .catch { logPreCoinListError(it) }
    .collectLatest { applyPreCoinList(it) }
