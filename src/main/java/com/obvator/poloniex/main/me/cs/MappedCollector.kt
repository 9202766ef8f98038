/*
 * Adapts a Boolean collector to receive UI states, forwarding only each state's socket-connected
 * flag downstream.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.FlowCollector

internal class MappedCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<CustomerServiceViewModel.UiState> {
    override suspend fun emit(value: CustomerServiceViewModel.UiState) {
        downstream.emit(value.isSocketConnected)
    }
}
