/*
 * Projects strategy-create states to their priceRangeError, a nullable String, so null values pass
 * through too.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMap8(private val upstream: StateFlow<StrategyCreateViewModel.UiState>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Equal errors can repeat, as only whole states are deduplicated.
        upstream.collect(ObserveDataMap8Collector(collector))
    }

}
