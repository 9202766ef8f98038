/*
 * Fetches the strategy's open orders and passes each result to the view model wrapped in a
 * StrategyBotStateUpdater. Failures are only logged, so the state then stays unchanged.
 */
package com.obvator.poloniex.main.strategy.detail

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Loads the strategy's open orders.
 */
internal class OpenOrderLoader(
    private val viewModel: StrategyBotDetailViewModel,
    private val id: Long
) {
    suspend fun load() {
        val soor = viewModel.futuresRepository.getStrategyOpenOrder(id).asFlow()
        soor.catch { it: Throwable ->
            Timber.i(it)
        }
            .collect {
                viewModel.updateState(StrategyBotStateUpdater(it, 0))
            }
    }
}
