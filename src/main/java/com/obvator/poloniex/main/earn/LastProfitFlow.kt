/*
 * Exposes the lastDayProfit of each SpotEarnProductVM.UiState from the state flow as a flow of
 * nullable Money.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.Money
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class LastProfitFlow(
    private val remoteSource: StateFlow<SpotEarnProductVM.UiState>
) : Flow<Money?> {

    /**
     * Each collector starts its own collection of the state flow, and it does not complete on its
     * own.
     */
    override suspend fun collect(collector: FlowCollector<Money?>) {
        remoteSource
            .map { it.lastDayProfit }
            .collect { collector.emit(it) }
    }

}
