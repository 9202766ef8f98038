package com.obvator.poloniex.main.deposit2.coinlist

import kotlinx.coroutines.flow.FlowCollector

class LazyLoadMapCollector4<T>(val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * A null state fails the non-null cast and throws, ending collection.
     */
    override suspend fun emit(value: T): Unit {
        // Only checks the incoming state; nothing is passed downstream
        value as DepositCoinListNewViewModel.UiState
    }
}
