/*
 * Exposes the list of WalletFutureDetailItem held in each UiState as a flow. Collecting subscribes
 * to the StateFlow and sends every state through WalletFutureInitObserverMap3Collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.obvator.poloniex.main.nts.wallet2.future.bean.WalletFutureDetailItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletFutureInitObserverMap3(
    private val upstream: StateFlow<WalletFutureNewViewModel.UiState>
) : Flow<List<WalletFutureDetailItem>> {

    override suspend fun collect(collector: FlowCollector<List<WalletFutureDetailItem>>) {
        // Collection lasts until the collecting coroutine is cancelled, since a StateFlow does not
        // complete.
        upstream.collect(WalletFutureInitObserverMap3Collector(collector))
    }
}
