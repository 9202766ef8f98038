/*
 * Collects the view model's state and redraws the fragment's ticker info each time a non-null
 * ticker differs from the previous one.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceChangeRemindViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class FuturePriceChangeReminderFragmentTickerObserver(
    private val fragment: FuturePriceChangeReminderFragment
) {
    suspend fun invoke() {
        (fragment.viewModel as FuturePriceChangeRemindViewModel).state.mapNotNull {
            it.ticker
        }.distinctUntilChanged().collectLatest {
            // collectLatest cancels a still-running render when a newer ticker arrives.
            fragment.showTicketInfo(it)
        }
    }
}
