/*
 * Forwards each UI state's whiteListOnly flag downstream and ignores null, so both true and false
 * get through.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import kotlinx.coroutines.flow.FlowCollector

class WhiteListOnlyCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<WithDrawlInnerTransferViewModel.UiState> {

    override suspend fun emit(value: WithDrawlInnerTransferViewModel.UiState) {
        value.whiteListOnly?.let { downstream.emit(it) }
    }
}
