/*
 * Builds a state-update function from a list of items and a kind: kind 0 sets markPrice from the
 * first item's ContractQuotes, and any other kind replaces riskLimitList.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.RiskLimitBean
import java.math.BigDecimal

class StrategyCreateStateReducer(
    private val items: List<Any>,
    private val kind: Int
) : (StrategyCreateViewModel.UiState) -> StrategyCreateViewModel.UiState {

    override fun invoke(state: StrategyCreateViewModel.UiState) = when (kind) {
        // Throws if items is empty, and a null mPx becomes zero.
        0 -> (items.first() as ContractQuotes).let {
            state.copy(markPrice = it.mPx ?: BigDecimal.ZERO)
        }
        else -> state.copy(
            riskLimitList = items.map { it as RiskLimitBean }.filter { it.mgnMode == "CROSS" }
        )
    }
}
