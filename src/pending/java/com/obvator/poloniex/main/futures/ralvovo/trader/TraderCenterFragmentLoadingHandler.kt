/*
 * Routes a loading flag: a non-trader starting to load triggers loadMyTraders, and anything else
 * resets state.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel
import kotlinx.coroutines.flow.update

@Suppress("NOTHING_TO_INLINE")
internal inline fun TraderCenterFragment.handleLoading(loading: Boolean) {
    if (!isTrader && loading) {
        viewModel.loadMyTraders()
    } else {
        // Positional copy(false) sets the first UiState property, and update applies it
        // atomically.
        viewModel.mutableState.update { oldState: TraderCenterViewModel.UiState ->
            oldState.copy(false)
        }
    }
}
