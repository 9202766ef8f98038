/*
 * Records an evaluation result by first setting the ticket status in state, then sending the bean
 * on the session channel.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.CsEvaluationBean
import kotlinx.coroutines.flow.update

internal suspend fun ChatViewModel.sendEvaluationResult(
        bean: CsEvaluationBean?,
        level: Long
) {
    // Level 2 gives status 2, and any other level, such as 1 or 5, gives status 1.
    val status = if (level == 2L) 2 else 1
    mutableState.update { state ->
        state.copy(csTicketBean = state.csTicketBean?.copy(status = status))
    }
    sessionChannel.send(bean!!)
}
