/*
 * Exposes the message list of each chat UI state as its own flow, re-emitting it for every state
 * the upstream StateFlow delivers until collection is cancelled.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.MessageChatBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ChatFragmentMessagesFlow(
    private val upstream: StateFlow<ChatViewModel.UiState>
) : Flow<List<MessageChatBean>> {
    override suspend fun collect(collector: FlowCollector<List<MessageChatBean>>) {
        upstream.collect { state -> collector.emit(state.messages) }
    }
}
