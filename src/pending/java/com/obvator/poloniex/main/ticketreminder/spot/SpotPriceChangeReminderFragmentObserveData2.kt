/*
 * Collects the view model's UI state and passes each non-null ticker to the fragment's
 * showTicketInfo. The fragment's viewModel is read when invoke starts, so it must be available by
 * then.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceChangeRemindViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.flow.mapNotNull

/**
 * Shows the ticker info each time the view state carries a ticker.
 */
internal class SpotPriceChangeReminderFragmentObserveData2(
    private val fragment: SpotPriceChangeReminderFragment,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel: SpotPriceChangeRemindViewModel = fragment.viewModel
        val state: StateFlow<SpotPriceChangeRemindViewModel.UiState> =
            viewModel.state
        val action: suspend (SymbolTicker) -> Unit = { ticker ->
            fragment.showTicketInfo(ticker)
        }
        // mapNotNull drops states whose ticker is null. collectLatest cancels an unfinished
        // showTicketInfo call when a newer ticker arrives.
        state.mapNotNull { it.ticker }.l().collectLatest(action)
    }
}
