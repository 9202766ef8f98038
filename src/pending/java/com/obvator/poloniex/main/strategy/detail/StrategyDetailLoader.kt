/*
 * Loads the strategy detail for the view model's strategy id. The repository's Rx result is mapped
 * by StrategyBotStateMapper and wrapped in loading show and hide hooks. It is then converted to a
 * flow and routed to StrategyDetailCollector, or to StrategyDetailErrorHandler on failure.
 */
package com.obvator.poloniex.main.strategy.detail

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal class StrategyDetailLoader(
    private val viewModel: StrategyBotDetailViewModel,
    private val context: Context
) {

    /**
     * A null strategyId skips the request, so no loading indicator appears. Otherwise doFinally
     * hides it after success, error or cancellation.
     */
    suspend operator fun invoke() {
        // load detail
        viewModel.strategyId?.let { strategyId ->
            viewModel.futuresRepository.getStrategyDetail(strategyId)
                .map(StrategyBotStateMapper(2, viewModel, context))
                .doOnSubscribe(BotDetailShowLoadingConsumer(viewModel, 2))
                .doFinally(BotDetailHideLoadingAction(viewModel, 2))
                .asFlow()
                .catch { cause -> StrategyDetailErrorHandler(viewModel)(this, cause) }
                .collectLatest { strategy -> StrategyDetailCollector(viewModel)(strategy) }
        }
    }

}
