/*
 * Diffs the new message list against the adapter's current one, applies it, then scrolls to the
 * newest message or shows a new-message hint.
 */
package com.obvator.poloniex.main.me.cs

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.MessageChatBean
import com.obvator.poloniex.main.me.cs.adapter.MessageChatAdapter

internal fun ChatFragment.updateMessages(messages: List<MessageChatBean>) {
    val oldSize = chatAdapter.messages.size
    // Only growth counts as new, so an edit or removal that keeps the size or shrinks it never
    // scrolls or shows the hint.
    val isNewMessage = messages.size > oldSize
    val diff = DiffUtil.calculateDiff(MessageChatAdapter.DiffCallback(chatAdapter.messages, messages))
    // The list is swapped before dispatch so the adapter serves the new items when it is notified.
    chatAdapter.messages = messages
    diff.dispatchUpdatesTo(chatAdapter)

    if (messages.isNotEmpty()) {
        // On first fill, jump to the end regardless of shouldAutoScroll; going from 0 to 5
        // messages scrolls to position 4.
        if (oldSize == 0) {
            binding.messageList.scrollToPosition(messages.size - 1)
        } else if (isNewMessage) {
            if (shouldAutoScroll) {
                binding.messageList.scrollToPosition(messages.size - 1)
            } else {
                binding.newMessageHint.isVisible = true
            }
        }
    }
}
