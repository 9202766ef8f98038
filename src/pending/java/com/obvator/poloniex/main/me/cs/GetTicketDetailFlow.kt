package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun ChatViewModel.collectTicketDetail(ticketId: String) {
    newTradeSystemRepository.getTicketDetail(ticketId)
        .asFlow()
        .catch { onGetTicketDetailError(it) }
        .collectLatest { onTicketDetailCollected(it) }
}
