/*
 * Takes take-profit and stop-loss input as four untyped arguments and submits it through the view
 * model's editParam for the current strategy.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StrategyBotEditParamsHandler(
    private val fragment: StrategyBotDetailFragment
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        with(fragment) {
            // These casts fix the argument order as TP price, TP flag, SL price, SL flag; a value
            // of another type in any slot throws ClassCastException.
            val tpPrice = p1 as String
            val takeProfit = p2 as Boolean
            val slPrice = p3 as String
            val stopLoss = p4 as Boolean

            with(viewModel as StrategyBotDetailViewModel) {
                // Without a strategyId nothing is sent and defaultOnError gets code "-1"; on
                // success StrategyBotDetailActionHandler kind 3 toasts and reloads.
                strategyId?.let {
                    viewModelScope.launch {
                        editParam(tpPrice, takeProfit, slPrice, stopLoss, defaultOnError, StrategyBotDetailActionHandler(fragment, 3))
                    }
                } ?: let {
                    defaultOnError.invoke("-1", "strategy id is null")
                }
            }
        }
    }
}
