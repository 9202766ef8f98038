/*
 * Passes each UI state's filtered spot items downstream; a null list is emitted as an empty list,
 * so collectors never see null.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import kotlinx.coroutines.flow.FlowCollector

class SpotFilteredItemsFlowCollector(
    private val downstream: FlowCollector<List<SpotItemBean>>
) : FlowCollector<WalletSpotNewViewModel.UiState> {
    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        downstream.emit(value.spotFilteredItems.orEmpty())
    }
}
