package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.Customer
import kotlinx.coroutines.flow.FlowCollector

class NoteCustomerFlowCollector(
    private val downstream: FlowCollector<Customer>
) : FlowCollector<NoteViewModel.UiState> {

    // Only states that carry a customer are passed on.
    override suspend fun emit(value: NoteViewModel.UiState) {
        // A customer is emitted again whenever any other UiState field changes, since nothing
        // filters repeats.
        value.customer?.let { downstream.emit(it) }
    }
}
