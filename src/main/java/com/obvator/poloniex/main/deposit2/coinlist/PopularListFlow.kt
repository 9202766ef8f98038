/*
 * Exposes the popular coin lists of a UiState StateFlow as a Flow. Collection never completes on
 * its own, because collecting a StateFlow does not return.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PopularListFlow(val upstream: StateFlow<DepositCoinListNewViewModel.UiState?>) : Flow<List<NewCurrency>> {
    override suspend fun collect(collector: FlowCollector<List<NewCurrency>>) {
        // Each collect call wraps the downstream collector in a new PopularListCollector.
        upstream.collect(PopularListCollector<DepositCoinListNewViewModel.UiState?>(collector))
    }
}
