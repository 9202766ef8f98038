/*
 * Links a stream of picked symbols to the history fragment's strategy list: while the owner's
 * lifecycle is at least the given state, each SymbolInfo sets the view model's filterCurrency and
 * then calls refreshStrategies.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import kotlinx.coroutines.flow.Flow

class WeldaNiaHistorySymbolFilterCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<SymbolInfo>,
    fragment: WeldaNiaHistoryStrategyFragment
)
{
    private val owner = owner
    private val state = state
    private val flow = flow
    private val fragment = fragment

    /**
     * The fragment's viewModel must be a WeldaNiaRunningStrategyViewModel, or the cast inside the
     * collect throws ClassCastException on the first emitted symbol.
     */
    suspend fun run() {
        // Collection is cancelled when the lifecycle drops below state and starts fresh when it
        // returns; the call suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            // Each selected symbol becomes the filter and reloads the strategy list
            flow.collect { val viewModel = fragment.viewModel as WeldaNiaRunningStrategyViewModel; viewModel.filterCurrency = it.symbol; viewModel.refreshStrategies();}
        }
    }
}
