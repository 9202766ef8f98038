/*
 * Maps each UiState to its popularList and forwards that list downstream.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.FlowCollector

class PopularListCollector<T>(val collector: FlowCollector<List<NewCurrency>>) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit {
        val coinsList: List<NewCurrency>? = (value as DepositCoinListNewViewModel.UiState).popularList
        // Only a null list is dropped. An empty list is still emitted.
        if (coinsList != null) {
            collector.emit(value = coinsList)
        }
    }
}
