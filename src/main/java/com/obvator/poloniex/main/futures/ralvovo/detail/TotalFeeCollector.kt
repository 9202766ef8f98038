/*
 * Adapts a collector of BigDecimal fees so it can collect view model UI states, passing on only
 * each state's non-null totalFee.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class TotalFeeCollector(private val downstream: FlowCollector<BigDecimal>) :
    FlowCollector<CTOrderDetailViewModel.UiState> {

    // Forwards the state's total fee, skipping states without one.
    override suspend fun emit(value: CTOrderDetailViewModel.UiState) {
        // A zero fee is still forwarded; only null is skipped.
        value.totalFee?.let { downstream.emit(it) }
    }
}
