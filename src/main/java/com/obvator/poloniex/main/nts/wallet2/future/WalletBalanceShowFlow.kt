/*
 * Narrows a UiState StateFlow to a flow of its walletBalanceShow text.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletBalanceShowFlow(private val source: StateFlow<WalletFutureNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every state emits, and a null balance text becomes an empty string.
        source.collect { collector.emit(it.walletBalanceShow.orEmpty())}
    }
}
