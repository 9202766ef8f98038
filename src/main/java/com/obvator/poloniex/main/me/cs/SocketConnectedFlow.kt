/*
 * Presents the UI state flow as a Boolean flow by wrapping each incoming collector in
 * MappedCollector.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class SocketConnectedFlow(
    private val source: StateFlow<CustomerServiceViewModel.UiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Never returns normally, because state flow collection ends only on cancellation.
        source.collect(MappedCollector(collector))
    }
}
