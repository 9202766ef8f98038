/*
 * Turns each OtcBuyVM state from source into its iconUrl and emits only the non-null ones as a
 * Flow of strings.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcBuyIconUrlFlow(
    val source: StateFlow<OtcBuyVM.UiState>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Suspends until cancelled, because collecting a StateFlow never completes on its own.
        source.collect { value ->
            val value = value.iconUrl ?: return@collect
            return@collect collector.emit(value)
        }
    }
}
