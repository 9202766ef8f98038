/*
 * Stops a strategy by launching the view model's stopStrategy in its viewModelScope. Success is
 * reported through StrategyBotDetailActionHandler in mode 0, and failure through the fragment's
 * defaultOnError.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StopStrategyAction(
    private val fragment: StrategyBotDetailFragment,
    private val strategyId: Long
) : () -> Unit {

    override fun invoke() {
        with(StrategyBotDetailFragment) {
            // Launching in viewModelScope ties the request to the view model's lifetime, not to
            // the fragment's view.
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.stopStrategy(
                    strategyId,
                    onSucceed = StrategyBotDetailActionHandler(fragment, 0),
                    onError = fragment.defaultOnError
                )
            }
        }
    }

}
