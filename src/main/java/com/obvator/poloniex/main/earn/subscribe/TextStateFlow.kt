/*
 * Exposes each UI state's quota as a separate flow of text.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Maps each UI state to its quota text.
internal class TextStateFlow(
    private val remoteSource: StateFlow<SpotEarnSubscribeVM.UiState>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Never completes by itself, since a StateFlow source never finishes.
        remoteSource.collect(TextStateCollector(collector))
    }
}
