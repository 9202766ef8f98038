/*
 * Collects the state's showCreateLimitDialog value and calls onShowCreateLimitDialog only when
 * that value changes, so repeated equal states don't trigger it again.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend inline fun SpotPriceChangeReminderFragment.observeShowCreateLimitDialog() {
    viewModel.state.map { it.showCreateLimitDialog }
        .distinctUntilChanged()
        .collectLatest { onShowCreateLimitDialog(it) }
}
