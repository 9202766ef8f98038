/*
 * Redraws the current ticker through the fragment's showTicketInfo each time the UI state yields a
 * non-null quoteCurrencyToFiatRate pair.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceChangeRemindViewModel
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.flow.mapNotNull

/**
 * Shows the current ticker info again whenever the quote currency to fiat rate changes.
 */
internal class SpotPriceChangeReminderFragmentObserveData3(
    private val fragment: SpotPriceChangeReminderFragment,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel: SpotPriceChangeRemindViewModel = fragment.viewModel
        val state: StateFlow<SpotPriceChangeRemindViewModel.UiState> =
            viewModel.state
        // The emitted pair is ignored. The ticker is read from state.value when the action runs,
        // so a rate that arrives before any ticker shows nothing.
        val action: suspend (Pair<Boolean, BigDecimal>) -> Unit = { _ ->
            val ticker = viewModel.state.value.ticker
            if (ticker != null) {
                fragment.showTicketInfo(ticker)
            }
        }
        // mapNotNull skips states without a rate, and collectLatest cancels an unfinished redraw
        // when a newer rate arrives.
        state.mapNotNull { it.quoteCurrencyToFiatRate }.l().collectLatest(action)
    }
}
