package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null btnEnable values of each UI state.
internal class OtcBuyFragmentBtnEnableCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<OtcBuyVM.UiState> {

    /**
     * A null btnEnable emits nothing, so downstream sees no value for that state.
     */
    override suspend fun emit(value: OtcBuyVM.UiState) {
        value.btnEnable?.let { downstream.emit(it) }
    }

}
