package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.SpotAccountOverview
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null balance values of each UI state.
internal class OtcBuyFragmentBalanceCollector(
    private val downstream: FlowCollector<SpotAccountOverview>
) : FlowCollector<OtcBuyVM.UiState> {

    /**
     * States whose balance is null are skipped instead of being forwarded as null.
     */
    override suspend fun emit(value: OtcBuyVM.UiState) {
        value.balance?.let { downstream.emit(it) }
    }

}
