/*
 * Replaces the minimum-investment map in the view model's state flow and keeps every other state
 * field through copy.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import kotlinx.coroutines.flow.update
import java.math.BigDecimal

internal suspend fun WeldaNiaStrategyViewModel.applyMinInvestAmountMap(map: Map<String, BigDecimal>) {
    mutableState.update { current ->
        current.copy(
            minInvestAmountMap = map,
        )
    }
}
