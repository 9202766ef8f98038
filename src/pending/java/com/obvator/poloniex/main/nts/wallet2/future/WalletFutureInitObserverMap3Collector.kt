/*
 * Maps each UiState to its assetItemList and emits that list to the wrapped downstream collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.obvator.poloniex.main.nts.wallet2.future.bean.WalletFutureDetailItem
import kotlinx.coroutines.flow.FlowCollector

class WalletFutureInitObserverMap3Collector<T>(
    private val downstream: FlowCollector<List<WalletFutureDetailItem>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a UiState throws ClassCastException on this cast.
        val transformed = (value as WalletFutureNewViewModel.UiState).assetItemList
        // The list is emitted without filtering, so an empty list reaches downstream as is.
        downstream.emit(transformed)
    }
}
