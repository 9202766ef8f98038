/*
 * Sends an ApiException's code and message as a pair on the ticket channel; any other error is
 * dropped.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.apipolo.exception.ApiException

internal suspend fun ChatViewModel.handleCloseTicketError(error: Throwable) {
    if (error is ApiException) {
        ticketChannel.send(error.errorCode to error.errorMsg)
    }
}
