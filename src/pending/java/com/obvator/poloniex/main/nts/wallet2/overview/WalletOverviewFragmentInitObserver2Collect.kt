/*
 * Collects the flow with collectLatest, so a new value cancels the collector still handling the
 * previous one.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletOverviewFragment.initObserver2Collect(flow: Flow<*>, scope: CoroutineScope) {
    flow.collectLatest(initObserver2Collector(scope, this))
}
