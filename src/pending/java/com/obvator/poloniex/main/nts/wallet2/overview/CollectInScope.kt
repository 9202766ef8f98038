/*
 * Collects any flow and passes each latest value, the enclosing coroutine scope and the fragment
 * to handleCollectedValue.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> CoroutineScope.collectInScope(flow: Flow<T>, fragment: WalletOverviewFragment) {
    flow.collectLatest { event -> handleCollectedValue(event, this, fragment) }
}
