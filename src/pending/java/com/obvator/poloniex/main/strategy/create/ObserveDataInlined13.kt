/*
 * Passes each emitted pair to showEstimatedLiquidation while the owner is at least in the given
 * lifecycle state. It also passes the contract price precision from the view model's current UI
 * state and the two estimated-liquidation text views.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.strategy.showEstimatedLiquidation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeDataInlined13(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<Double, Double>>,
    fragment: StrategyCreateFragment
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // The state is read when each pair arrives, and the cast throws if it holds anything
            // but a UiState.
            val kuMexFuturesInfo = (fragment.viewModel.state.value as StrategyCreateViewModel.UiState).kuMexInfo
            // Falls back to 8 decimal places when no contract info is loaded yet
            showEstimatedLiquidation(it, kuMexFuturesInfo?.contractPricePrecision() ?: 8, fragment.binding.tvEstLiq, fragment.binding.tvEstLiqShort)
        }
    }
}
