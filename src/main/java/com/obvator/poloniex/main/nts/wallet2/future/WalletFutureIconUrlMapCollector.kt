/*
 * Maps each UiState to its iconUrl and sends it on as a non-null String to the wrapped collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.FlowCollector

class WalletFutureIconUrlMapCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val transformed = (value as WalletFutureNewViewModel.UiState).iconUrl
        // orEmpty passes a missing iconUrl on as an empty string, so the collector never sees
        // null.
        downstream.emit(transformed.orEmpty())
    }
}
