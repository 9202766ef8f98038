/*
 * Derives a flow of nullable ticker icons from the UI state flow through TickerIconCollector.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.TickerIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TickerIconFlow(private val remoteSource: StateFlow<NewAddressVM.UiState>) : Flow<TickerIcon?> {
    override suspend fun collect(collector: FlowCollector<TickerIcon?>) {
        // Suspends until cancelled, since StateFlow collection never completes.
        remoteSource.collect(TickerIconCollector(collector))
    }
}
