/*
 * Narrows the view model's UiState stream to its currency asset, dropping every state whose asset
 * is null, so collectors only ever receive non-null SpotCurrencyAsset values.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

private class CurrencyAssetFlow(
    private val upstream: StateFlow<WithdrawalHtxViewModel.UiState>
) : Flow<SpotCurrencyAsset> {
    override suspend fun collect(collector: FlowCollector<SpotCurrencyAsset>) {
        // Collection never completes on its own, because StateFlow never completes.
        upstream.mapNotNull { it.currencyAsset }.collect(collector)
    }
}
