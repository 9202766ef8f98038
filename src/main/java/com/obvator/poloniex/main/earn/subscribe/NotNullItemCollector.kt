/*
 * Forwards each UI state's product item to the wrapped collector and drops any state whose
 * productItem is null, so downstream sees only items.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import kotlinx.coroutines.flow.FlowCollector

class NotNullItemCollector(
    val collector: FlowCollector<SpotEarnProductItem>,
) : FlowCollector<SpotEarnSubscribeVM.UiState> {
    override suspend fun emit(value: SpotEarnSubscribeVM.UiState) {
        value.productItem?.let {
            collector.emit(it)
        }
    }
}
