/*
 * Serves as a state-update function that returns a copy of a UI state with the held StrategyDetail
 * put in.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail

class StrategyDetailUpdater(
    private val detail: StrategyDetail,
    private val mode: Int
) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
        // Mode 0 expects a StrategyBotDetailViewModel.UiState and sets bot. Any other mode expects
        // a StrategyDetailViewModel.UiState and sets detail, so a state of the wrong type throws
        // ClassCastException.
        when(mode) {
            0 ->  {
                val state = (p1 as StrategyBotDetailViewModel.UiState)
                return state.copy(bot = detail)
            }
            else -> {
                val state = (p1 as StrategyDetailViewModel.UiState)
                return state.copy(detail = detail)
            }
        }
    }

}
