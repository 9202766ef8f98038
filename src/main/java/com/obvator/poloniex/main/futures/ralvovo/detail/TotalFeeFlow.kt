/*
 * Turns the UI state flow into a flow of total fees by wrapping each collector in a
 * TotalFeeCollector.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class TotalFeeFlow(private val upstream: StateFlow<CTOrderDetailViewModel.UiState>) : Flow<BigDecimal> {

    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // Each collect call subscribes to the upstream separately and suspends until cancelled,
        // since a StateFlow never completes.
        upstream.collect(TotalFeeCollector(collector))
    }
}
