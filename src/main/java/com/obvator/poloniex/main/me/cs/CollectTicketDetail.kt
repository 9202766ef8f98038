/*
 * Fetches one customer service ticket and puts it in ChatViewModel's state. An empty result leaves
 * the state as it was, and a failed fetch is passed to onGetTicketDetailError.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.CsTicketBean
import java.util.Optional
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow

/**
 * The catch sits before collectLatest, so it handles only upstream errors, and the flow ends after
 * one.
 */
internal suspend fun ChatViewModel.collectTicketDetail(ticketId: String) {
    newTradeSystemRepository.getUserInfo(ticketId)
        .asFlow()
        .catch { onGetTicketDetailError(it) }
        .collectLatest { onTicketDetailCollected(it) }
}

/**
 * Only an ApiException reaches errorChannel; any other error is dropped without a signal.
 */
internal suspend fun ChatViewModel.onGetTicketDetailError(e: Throwable) {
    if (e is ApiException) {
        // Sends the server's error code and message as a pair; send suspends while the channel
        // cannot take it.
        errorChannel.send(Pair(e.errorCode, e.errorMsg))
    }
}

internal fun ChatViewModel.onTicketDetailCollected(optional: Optional<CsTicketBean>) {
    // An empty Optional returns before the update, so any earlier ticket stays in the state.
    val ticket = optional.orElse(null) ?: return
    mutableState.update { it.copy(csTicketBean = ticket) }
}
