/*
 * Returns a copy of the given UI state with only the trigger price and its mark-price flag
 * replaced. When from is 0 the copy is a StrategyCreateViewModel.UiState, otherwise a
 * StrategyInvestViewModel.UiState.
 */
package com.obvator.poloniex.main.strategy.create

import com.obvator.poloniex.main.strategy.invest.StrategyInvestViewModel

class StrategyCreateTriggerPriceUpdater(private val from: Int, private val triggerPriceStr: String?, private val triggerIsMarkPrice: Boolean): (Any?) -> Any? {

    /**
     * The cast is unchecked, so passing the other screen's state type throws ClassCastException.
     */
    override fun invoke(it: Any?): Any? {
        return when (from) {
            0 -> (it as StrategyCreateViewModel.UiState).copy(
                triggerPrice = triggerPriceStr,
                isTriggerMarkPrice = triggerIsMarkPrice
            )
            else -> {
                val state = it as StrategyInvestViewModel.UiState
                state.copy(
                    triggerPrice = triggerPriceStr,
                    isTriggerMarkPrice = triggerIsMarkPrice
                )
            }
        }
    }
}
