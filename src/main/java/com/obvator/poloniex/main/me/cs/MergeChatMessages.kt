/*
 * Folds a new batch of chat messages into the view model's state by merging it with the messages
 * already held.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.MessageChatBean
import kotlinx.coroutines.flow.update

internal suspend fun ChatViewModel.mergeChatMessages(
        messages: List<MessageChatBean>?
) {
    mutableState.update { state ->
        val currentMessages = state.messages
        // The update may rerun this lambda if the state changes meanwhile, so the merge always
        // reads the latest list; a null batch throws here.
        state.copy(messages = mergeMessages(currentMessages, messages!!))
    }
}
