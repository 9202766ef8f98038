/*
 * Logs a failed strategy detail load and still signals the view model's UI flow.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class StrategyDetailErrorHandler(
    private val viewModel: StrategyBotDetailViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<StrategyDetail>, cause: Throwable) {
        Timber.i(cause)
        // Emitting here lets observers refresh even though no detail arrived.
        viewModel.mutableUiFlow.emit(Unit)
    }

}
