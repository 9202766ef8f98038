/*
 * Maps each state to its ipDisabled flag for the downstream collector.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.FlowCollector

class IpDisabledMapCollector(private val downstream: FlowCollector<Boolean>) :
        FlowCollector<TransferViewModel.UiState> {
    override suspend fun emit(value: TransferViewModel.UiState) {
        downstream.emit(value.ipDisabled)
    }

}
