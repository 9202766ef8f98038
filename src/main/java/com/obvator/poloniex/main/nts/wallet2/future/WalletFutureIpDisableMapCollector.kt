/*
 * Pulls ipDisable from each received UiState and emits it to the wrapped Boolean collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.FlowCollector

class WalletFutureIpDisableMapCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a UiState throws ClassCastException here.
        val transformed = (value as WalletFutureNewViewModel.UiState).ipDisable
        downstream.emit(transformed)
    }
}
