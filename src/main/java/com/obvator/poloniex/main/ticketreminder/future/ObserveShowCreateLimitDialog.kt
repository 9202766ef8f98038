/*
 * Watches the state's showCreateLimitDialog value, skipping repeated values, and passes each
 * change to a FuturePriceChangeReminderFragmentObserveData4 built around this fragment.
 */
package com.obvator.poloniex.main.ticketreminder.future

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun FuturePriceChangeReminderFragment.observeShowCreateLimitDialog() {
    viewModel.state.map { it.showCreateLimitDialog }
        .distinctUntilChanged()
        .collectLatest {
            // The labelled this refers to the fragment receiver, not the collecting lambda.
            FuturePriceChangeReminderFragmentObserveData4(this@observeShowCreateLimitDialog).invoke(it)
        }
}
