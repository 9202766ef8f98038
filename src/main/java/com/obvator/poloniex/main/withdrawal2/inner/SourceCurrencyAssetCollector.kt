/*
 * Narrows a stream of UI states to their currencyAsset values, passing each non-null asset to the
 * wrapped collector and skipping states without one.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import kotlinx.coroutines.flow.FlowCollector

class SourceCurrencyAssetCollector(
    private val downstream: FlowCollector<SpotCurrencyAsset>,
) : FlowCollector<WithDrawlInnerTransferViewModel.UiState> {

    override suspend fun emit(value: WithDrawlInnerTransferViewModel.UiState) {
        value.currencyAsset?.let { downstream.emit(it) }
    }
}
