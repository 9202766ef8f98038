/*
 * Turns a state flow of UI states into a flow of network error strings by wrapping each collector
 * in a NetErrorCollector.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NetErrorFlow(source: StateFlow<AddPayMethodViewModel.UiState>) : Flow<String> {
    val source: Flow<AddPayMethodViewModel.UiState> = source

    override suspend fun collect(collector: FlowCollector<String>) {
        val source: Flow<AddPayMethodViewModel.UiState> = this.source
        val ec: NetErrorCollector = NetErrorCollector(collector)
        // A StateFlow source never completes, so this returns only on cancellation.
        source.collect(ec)
        return Unit
    }
}
