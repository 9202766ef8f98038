/*
 * Waits ten seconds for the customer service socket to connect. If it still has not connected, the
 * fragment switches to fallback, may create a ticket, and starts polling ticket details.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun CustomerServiceFragment.startSocketFallbackTimeout() {
    val timeoutMs = 10000
    // delay is cancellable, so cancelling the calling coroutine within the ten seconds skips the
    // whole fallback.
    delay(timeoutMs.toLong())
    if (viewModel.state.value.isSocketConnected) return

    Timber.w("CS socket not connected within ${timeoutMs}ms, fallback to polling")
    socketFallbackActive = true

    // Create a ticket when no chat session exists yet
    if (useFallbackSocket && chatSessionId == null) {
        viewModel.createCsTicket()
    }

    // Start polling
    viewModel.startTicketDetailPolling(timeoutMs.toLong())
}
