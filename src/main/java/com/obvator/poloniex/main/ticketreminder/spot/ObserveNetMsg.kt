/*
 * Collects the state's netMsg and passes only changed values to showNetMsg; collectLatest cancels
 * an unfinished handler when a newer value arrives.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend inline fun SpotPriceChangeReminderFragment.observeNetMsg() {
    viewModel.state.map { it.netMsg }
        .distinctUntilChanged()
        .collectLatest { showNetMsg(it) }
}
