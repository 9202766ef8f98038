/*
 * Packs each state's tp and sl prices with their mark-price flags into a nested pair; null values
 * pass through unchanged.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class TpSlPriceFlowDownstream(
    private val downstream: FlowCollector<Pair<Pair<String?, Boolean?>, Pair<String?, Boolean?>>>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        // Consumers read by position: first the tp pair, then the sl pair, each as price then
        // flag.
        downstream.emit(
            Pair(
                Pair(value.tpPrice, value.isTpMarkPrice),
                Pair(value.slPrice, value.isSlMarkPrice)
            )
        )
    }
}
