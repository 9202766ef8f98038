/*
 * Adapts a collector so that each upstream value is cast to UiState and only a non-null bot is
 * passed on.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataMapNotNullCollector<in T>(
        private val collector: FlowCollector<StrategyDetail>
) : FlowCollector<T> {

    /**
     * A value that is not a UiState fails the cast with ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as StrategyBotDetailViewModel.UiState).bot?.let { bot ->
            collector.emit(bot)
        }
    }

}
