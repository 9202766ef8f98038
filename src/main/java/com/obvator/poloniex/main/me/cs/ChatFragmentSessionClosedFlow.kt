/*
 * Maps the chat UI state stream to its session-closed flag for every delivered state, so an
 * unchanged flag repeats when other state fields change.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ChatFragmentSessionClosedFlow(
    private val upstream: StateFlow<ChatViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state -> collector.emit(state.isSessionClosed) }
    }
}
