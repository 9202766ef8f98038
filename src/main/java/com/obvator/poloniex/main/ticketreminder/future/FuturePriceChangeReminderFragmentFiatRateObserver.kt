/*
 * Redraws the fragment's ticker info whenever the view model's quote-to-fiat rate changes, so
 * values derived from that rate refresh even when the ticker is unchanged.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceChangeRemindViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class FuturePriceChangeReminderFragmentFiatRateObserver(
    private val fragment: FuturePriceChangeReminderFragment
) {
    suspend fun invoke() {
        (fragment.viewModel as FuturePriceChangeRemindViewModel).state.mapNotNull {
            // Null rates are dropped and equal consecutive rates skipped; nothing renders until
            // the state holds a ticker.
            it.quoteCurrencyToFiatRate
        }.distinctUntilChanged().collectLatest {
            (fragment.viewModel as FuturePriceChangeRemindViewModel).state.value.ticker?.let { ticker ->
                    fragment.showTicketInfo(ticker)
            }
        }
    }
}
