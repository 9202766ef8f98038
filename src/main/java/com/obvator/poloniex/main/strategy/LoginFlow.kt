/*
 * Turns the UI state stream into a flow of login flags.
 */
package com.obvator.poloniex.main.strategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

internal class LoginFlow(private val source: StateFlow<StrategyTradeBotViewModel.UiState>) : Flow<Boolean> {
    /**
     * States with a null isLogin are skipped, so collectors see only true or false, possibly
     * repeated.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
            source.mapNotNull { it.isLogin }
                    .collect(collector)
}
