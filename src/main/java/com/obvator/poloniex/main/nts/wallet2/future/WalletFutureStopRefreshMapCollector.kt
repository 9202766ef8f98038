/*
 * Pulls stopRefresh from each received UiState and emits it unchanged to the wrapped Boolean
 * collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.FlowCollector

class WalletFutureStopRefreshMapCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value arrives typed T, so a non-UiState value throws here.
        val transformed = (value as WalletFutureNewViewModel.UiState).stopRefresh
        downstream.emit(transformed)
    }
}
