package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.MessageChatBean
import kotlinx.coroutines.flow.update

internal fun ChatViewModel.onSendChatMsgCollected(
    bean: MessageChatBean,
    localMsgId: String,
) {
    val msgBean = bean.copy()
    // Replace the local placeholder message with the one returned by the server
    mutableState.update {
        // If no message has localMsgId, nothing is removed and the server message is simply merged
        // in.
        val currentMessages = it.messages.filter { message -> message.id != localMsgId }
        it.copy(messages = mergeMessages(currentMessages, listOf(msgBean)))
    }
}
