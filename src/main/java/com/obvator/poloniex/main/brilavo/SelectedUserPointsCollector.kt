/*
 * Forwards each UiState's selectedUserPoints downstream but drops states where it is null, so the
 * downstream collector only receives non-null overviews.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import kotlinx.coroutines.flow.FlowCollector

class SelectedUserPointsCollector(
    private val downstream: FlowCollector<BrilavoUserPointsOverview>
) : FlowCollector<BrilavoExchangeCurrencyViewmodel.UiState> {
    override suspend fun emit(value: BrilavoExchangeCurrencyViewmodel.UiState) {
        value.selectedUserPoints?.let { downstream.emit(it) }
    }
}
