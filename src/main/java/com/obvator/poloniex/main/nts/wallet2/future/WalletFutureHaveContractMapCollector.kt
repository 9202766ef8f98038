/*
 * Maps each UiState it receives to its haveContract value and forwards it to the wrapped Boolean
 * collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.FlowCollector

class WalletFutureHaveContractMapCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is typed T, so anything other than a UiState fails this cast.
        val transformed = (value as WalletFutureNewViewModel.UiState).haveContract
        // Only true emits true, so false or null emits false.
        downstream.emit((transformed == true))
    }
}
