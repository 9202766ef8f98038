package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.CsTicketBean
import java.util.Optional
import kotlinx.coroutines.flow.update

internal fun ChatViewModel.onTicketDetailCollected(optional: Optional<CsTicketBean>) {
    // An empty Optional returns early, so the state keeps the previous ticket.
    val ticket = optional.orElse(null) ?: return
    mutableState.update { it.copy(ticket = ticket) }
}
