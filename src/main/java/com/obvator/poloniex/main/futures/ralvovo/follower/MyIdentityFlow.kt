/*
 * Turns the UI state flow into a flow of its myIdentity value.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MyIdentityFlow(private val source: StateFlow<FuturesCTFollowerCenterVM.UiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits for every collected state, so repeats are possible.
        source.collect { collector.emit(it.myIdentity) }
    }
}
