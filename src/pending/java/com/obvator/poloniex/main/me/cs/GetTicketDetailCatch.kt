package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.apipolo.exception.ApiException

/**
 * Only an ApiException reaches ticketChannel; any other error is dropped without a signal.
 */
internal suspend fun ChatViewModel.onGetTicketDetailError(e: Throwable) {
    if (e is ApiException) {
        ticketChannel.send(Pair(e.errorCode, e.errorMsg))
    }
}
