/*
 * Turns a state flow of UI states into a flow of field lists; each collect call wraps its
 * collector in a fresh ShowDataCollector and subscribes to the source.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ShowDataFlow(source: StateFlow<AddPayMethodViewModel.UiState>) : Flow<List<OtcPaymentModelField>> {
    val source: Flow<AddPayMethodViewModel.UiState> = source

    override suspend fun collect(collector: FlowCollector<List<OtcPaymentModelField>>) {
        val source: Flow<AddPayMethodViewModel.UiState> = this.source
        val sc: ShowDataCollector = ShowDataCollector(collector)
        // Does not return until collection is cancelled.
        source.collect(sc)
        return Unit
    }
}
