/*
 * Turns the state flow into a flow of hasMore flags, skipping null ones; collection never
 * completes because StateFlow never does.
 */
package com.obvator.poloniex.main.strategy.bot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class UiStateHasMoreFlow(
    private val source: StateFlow<StrategyBotListViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(UiStateHasMoreCollector(collector))
    }
}
