package com.obvator.poloniex.main.ticketreminder

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Suppress("EXPERIMENTAL_API_USAGE")
private suspend fun ReminderRuleManageFragment.observeNetMsg() {
    // netMsgAction runs only when netMsg changes, not on every state emission.
    viewModel.state
        .map { it.netMsg }
        .distinctUntilChanged()
        .collectLatest(::netMsgAction)
}
