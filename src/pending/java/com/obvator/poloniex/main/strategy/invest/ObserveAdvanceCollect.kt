/*
 * Applies each value from the advance flow to the view, in emission order.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow

internal suspend fun StrategyInvestFragment.observeAdvanceCollect(
    flow: Flow<Boolean>
) {
    flow.collect { observeAdvanceCollector(it) }
}
