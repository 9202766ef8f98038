/*
 * Turns each UI state from the view model into ((take-profit price, mark flag), (stop-loss price,
 * mark flag)) for collectors.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyInvestObserveDataTpSlFlow(private val source: StateFlow<StrategyInvestViewModel.UiState>) :
    Flow<Pair<Pair<String?, Boolean?>, Pair<String?, Boolean?>>> {
    override suspend fun collect(collector: FlowCollector<Pair<Pair<String?, Boolean?>, Pair<String?, Boolean?>>>) {
        // Emits for every state the StateFlow delivers, so a change to any other field re-emits
        // equal pairs, and collection never ends by itself.
        source.collect { state ->
            collector.emit(
                Pair(
                    Pair(state.tpPrice, state.isTpMarkPrice),
                    Pair(state.slPrice, state.isSlMarkPrice)
                )
            )
        }
    }
}
