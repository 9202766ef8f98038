/*
 * Casts each value to UiState and forwards its currency unchanged to the downstream collector.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.FlowCollector

class WalletOverviewFragmentInitObserverMap17Collector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as WalletOverviewNewViewModel.UiState).currency)
    }
}
