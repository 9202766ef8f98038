/*
 * Returns a copy of the given UI state with the take-profit and stop-loss prices and their
 * mark-price flags replaced, so it can serve as a state-update function. The from value picks the
 * state type: 0 means StrategyCreateViewModel.UiState, and any other value means
 * StrategyInvestViewModel.UiState.
 */
package com.obvator.poloniex.main.strategy.create

import com.obvator.poloniex.main.strategy.invest.StrategyInvestViewModel

class StrategyCreateTextStateUpdater(private val tpPriceStr: String?, private val isTpMarkPrice: Boolean?, private val slPriceStr: String?,
                                     private val isSlMarkPrice: Boolean?, private val from: Int): (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        return when (from) {
            // The input is cast without a check. If from does not match the state passed in, the
            // cast throws ClassCastException.
            0 -> (it as StrategyCreateViewModel.UiState).copy(
                tpPrice = tpPriceStr,
                slPrice = slPriceStr,
                isTpMarkPrice = isTpMarkPrice,
                isSlMarkPrice = isSlMarkPrice,
            )
            else -> {
                val state = it as StrategyInvestViewModel.UiState
                state.copy(
                    tpPrice = tpPriceStr,
                    slPrice = slPriceStr,
                    isTpMarkPrice = isTpMarkPrice,
                    isSlMarkPrice = isSlMarkPrice,
                )
            }
        }
    }
}
