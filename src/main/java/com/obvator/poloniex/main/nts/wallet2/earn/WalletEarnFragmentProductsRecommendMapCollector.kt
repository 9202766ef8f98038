/*
 * Forwards each UI state's recommended product list unchanged, so a state that differs only in
 * other fields still re-emits the same list.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import kotlinx.coroutines.flow.FlowCollector

class WalletEarnFragmentProductsRecommendMapCollector(private val downstream: FlowCollector<List<WalletEarnProduct>>) : FlowCollector<WalletEarnNewViewModel.UiState> {
    override suspend fun emit(value: WalletEarnNewViewModel.UiState) {
        downstream.emit(value.productsRecommend)
    }
}
