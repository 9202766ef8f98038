/*
 * Exposes the currencyAsset of a UI state StateFlow as its own Flow, routing every collect through
 * a SourceCurrencyAssetCollector so that only non-null assets reach the caller.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SourceCurrencyAssetFlow(
    private val source: StateFlow<WithDrawlInnerTransferViewModel.UiState>,
) : Flow<SpotCurrencyAsset> {

    /**
     * Collecting a StateFlow never completes, so this suspends until the caller's coroutine is
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<SpotCurrencyAsset>) =
        source.collect(SourceCurrencyAssetCollector(collector))
}
