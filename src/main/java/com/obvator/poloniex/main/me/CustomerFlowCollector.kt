/*
 * Unwraps each UiState into its customer for the downstream collector.
 */
package com.obvator.poloniex.main.me

import com.velrivex.poloniex.domain.model.Customer
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerFlowCollector(private val downstream: FlowCollector<Customer>) :
    FlowCollector<MeVM.UiState> {

    override suspend fun emit(value: MeVM.UiState) {
        // States with a null customer are skipped, not emitted.
        value.customer?.let { downstream.emit(it) }
    }
}
