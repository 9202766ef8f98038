/*
 * Exposes each UI state's filtered spot items as a flow of non-null lists, with null handling done
 * in SpotFilteredItemsFlowCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SpotFilteredItemsFlow(
    private val source: StateFlow<WalletSpotNewViewModel.UiState>
) : Flow<List<SpotItemBean>> {
    override suspend fun collect(collector: FlowCollector<List<SpotItemBean>>) {
        source.collect(SpotFilteredItemsFlowCollector(collector))
    }
}
