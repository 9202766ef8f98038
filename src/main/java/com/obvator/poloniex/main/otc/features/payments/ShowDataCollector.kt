/*
 * Forwards the field list of each UI state to the wrapped collector, skipping states whose list is
 * null, so downstream receives only present lists.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel
import kotlinx.coroutines.flow.FlowCollector

class ShowDataCollector(val downstream: FlowCollector<List<OtcPaymentModelField>>) : FlowCollector<AddPayMethodViewModel.UiState> {
    override suspend fun emit(value: AddPayMethodViewModel.UiState) {
        val showData: List<OtcPaymentModelField>? = value.showData
        if (showData != null) this.downstream.emit(showData)
    }
}
