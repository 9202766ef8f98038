/*
 * Handles a result given as a (code, data) pair; mode decides what both parts mean.
 */
package com.obvator.poloniex.main.strategy.invest

import com.obvator.poloniex.main.strategy.create.StrategyCreateTriggerPriceUpdater

// Mode 0 stores a chosen trigger price, any other mode reports a failure.
class InvestResultCallback(private val fragment: StrategyInvestFragment, private val mode: Int) :
    (String, Any?) -> Unit {

    override fun invoke(code: String, data: Any?) {
        when (mode) {
            0 -> {
                // In mode 0, code holds the chosen price and data must be a Boolean mark-price
                // flag; both go to StrategyCreateTriggerPriceUpdater with 1.
                val tp = data as Boolean
                val viewModel = fragment.viewModel as StrategyInvestViewModel
                val updateStateMethod =
                    StrategyCreateTriggerPriceUpdater(1, code, tp)
                viewModel.updateState({ updateStateMethod.invoke(it) as StrategyInvestViewModel.UiState })
            }

            else -> {
                // Any other mode needs data to be a String message. The failure is tracked before
                // defaultOnError shows the message.
                val errorMsg = data as String
                fragment.trackGridClick("failure")
                fragment.defaultOnError(code, errorMsg)
            }
        }
    }

}
