/*
 * Keeps the invest button's enabled state in line with the flow's latest Boolean.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyInvestFragment.observeDataCollect9(
    flow: Flow<Boolean>
) {
    flow.collectLatest { enabled ->
        binding.investButton.setEnabled(enabled)
    }
}
