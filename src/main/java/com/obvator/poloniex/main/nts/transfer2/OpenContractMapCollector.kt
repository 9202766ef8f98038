/*
 * Maps each state to its hasOpenContract flag for the downstream collector.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.FlowCollector

class OpenContractMapCollector(private val downstream: FlowCollector<Boolean>) :
        FlowCollector<TransferViewModel.UiState> {
    override suspend fun emit(value: TransferViewModel.UiState) {
        downstream.emit(value.hasOpenContract)
    }

}
