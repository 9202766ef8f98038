package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polling coroutine: while the scope is active, fetch the chat messages of the ticket,
 * then wait 10 seconds before the next iteration.
 */
internal suspend fun CoroutineScope.pollMessages(viewModel: ChatViewModel, ticketId: String) {
    // Loop stops once the scope is cancelled; delay also ends early on cancellation, so no final
    // fetch runs.
    while (isActive) {
        viewModel.fetchChatMessageListOnce(ticketId)
        delay(10_000L)
    }
}
