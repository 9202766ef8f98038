/*
 * Turns a UiState StateFlow into a non-null Boolean flow of isCsOnLine by sending collection
 * through NonNullIsOnLineCollector. Collection never completes normally, because the upstream is a
 * StateFlow.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.CustomerServiceViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NonNullIsOnLineFlow(
    private val upstream: StateFlow<UiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NonNullIsOnLineCollector(collector))
    }
}
