/*
 * Presents the UI state StateFlow as a String flow by collecting it into a StateCollector wrapping
 * the caller's collector; collection never completes normally.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StateTextFlow(
    private val source: StateFlow<SpotEarnSubscribeVM.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(StateCollector(collector))
    }
}
