/*
 * Fetches a ticket's close result from an Rx source turned into a Flow. Success goes to the chat
 * channel, and errors go to the ticket error handler.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow

internal suspend fun ChatViewModel.collectCloseTicket(ticketId: String) {
    newTradeSystemRepository.getSymbolDetail(ticketId)
        .asFlow()
        .catch { error -> handleCloseTicketError(error) }
        .collect { bean -> sendCloseTicketResult(bean) }
}
