package com.obvator.poloniex.main.markets.newtradesys.discovery

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * Errors are logged and end collection. A newer emission cancels an unfinished apply.
 */
internal suspend fun MarketDiscoveryViewModel.loadTokenUnlockList() = tradeSystemRepository
    .queryKlineHistory(null, 3, 1, null)
    .asFlow()
    .catch { logTokenUnlockListError(it) }
    .collectLatest { applyTokenUnlockList(it) }
