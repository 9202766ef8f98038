/*
 * A String flow that collects the UiState StateFlow through LazyLoadMapCollector4, which casts
 * each state and emits nothing downstream.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LazyLoadMapFlow4(val upstream: StateFlow<DepositCoinListNewViewModel.UiState?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LazyLoadMapCollector4<DepositCoinListNewViewModel.UiState?>(collector))
    }
}
