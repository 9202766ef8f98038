/*
 * Exposes the customers held in a NoteViewModel state flow as a cold Flow, skipping any state that
 * has no customer.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.Customer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NoteCustomerFlow(
    private val source: StateFlow<NoteViewModel.UiState>
) : Flow<Customer> {

    override suspend fun collect(collector: FlowCollector<Customer>) {
        source.collect(NoteCustomerFlowCollector(collector))
    }
}
