/*
 * Submits a ticket evaluation with its level and content. The result goes on to the evaluation
 * sender, and upstream errors go to the evaluate error handler.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow

internal suspend fun ChatViewModel.collectEvaluateTicket(
        level: Long,
        ticketId: String,
        content: String
) {
    newTradeSystemRepository.queryOrderHistoryById(level, ticketId, content)
        .asFlow()
        .catch { error -> handleEvaluateTicketError(error) }
        .collect { bean -> sendEvaluationResult(bean, level) }
}
