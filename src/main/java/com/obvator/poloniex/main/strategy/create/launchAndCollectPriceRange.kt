/*
 * Mirrors each min/max price pair into the sheet, and while no trigger price is set, makes the
 * minimum the view model's latest price.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import java.math.BigDecimal

internal suspend fun StrategyCreateFragment.launchAndCollectPriceRange(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<BigDecimal, BigDecimal>>
) {
    // Collection is cancelled when the owner drops below the state and restarted when it returns
    // to it.
    owner.repeatOnLifecycle(state) {
        flow.collect { (minPrice, maxPrice) ->
            val viewModel = viewModel as StrategyCreateViewModel
            tpslPriceSheet?.updatePrices(minPrice.toString(), maxPrice.toString())

            val currentUiState = viewModel.state.value as StrategyCreateViewModel.UiState
            val currentTrigger = currentUiState.triggerPrice
            // The sheet has already been refreshed, so a non-empty trigger price skips only the
            // latest-price change.
            if (!currentTrigger.isNullOrEmpty()) {
                return@collect
            }

            val centerPrice = minPrice.toDouble()
            val currentPrice = (viewModel.state.value as StrategyCreateViewModel.UiState).latestPrice
            // Skips the update when nothing changed, e.g. a minimum of 1.5 while latestPrice is
            // already 1.5.
            if (currentPrice != centerPrice) {
                viewModel.updateState { uiState -> uiState.copy(latestPrice = centerPrice) }
            }
        }
    }
}
