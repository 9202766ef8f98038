/*
 * Calls the fragment's updateTotalAmount each time the view model's totalFiat value changes.
 */
package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SpotEarnProductFragment.observeTotalAmount() {
    viewModel.state
        .map { state -> state.totalFiat }
        .distinctUntilChanged()
        .collectLatest { updateTotalAmount() }
}
