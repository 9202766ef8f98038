/*
 * Turns the UI state flow into a flow of recommended product lists, and each collect call
 * subscribes to the state flow anew.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletEarnFragmentProductsRecommendMap(private val remoteSource: StateFlow<WalletEarnNewViewModel.UiState>) : Flow<List<WalletEarnProduct>> {
    override suspend fun collect(collector: FlowCollector<List<WalletEarnProduct>>) {
        // A new collector receives the current state first, so it gets a list at once.
        remoteSource.collect(WalletEarnFragmentProductsRecommendMapCollector(collector))
    }
}
