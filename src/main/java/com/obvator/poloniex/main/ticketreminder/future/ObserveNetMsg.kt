/*
 * Collects the view model's state, reacts only when its netMsg value changes, and hands each new
 * value to showNetMsg.
 */
package com.obvator.poloniex.main.ticketreminder.future

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun FuturePriceChangeReminderFragment.observeNetMsg() {
    viewModel.state.map { it.netMsg }.distinctUntilChanged().collectLatest {
        showNetMsg(it)
    }
}
