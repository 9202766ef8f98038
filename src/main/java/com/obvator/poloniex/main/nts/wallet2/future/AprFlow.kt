/*
 * Narrows a UiState StateFlow to a flow of its non-null apr values.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AprFlow(private val source: StateFlow<WalletFutureNewViewModel.UiState>) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // An unchanged apr is emitted again when another state field changes.
        source.collect { state -> state.apr?.let{ collector.emit(it) } }
    }
}
