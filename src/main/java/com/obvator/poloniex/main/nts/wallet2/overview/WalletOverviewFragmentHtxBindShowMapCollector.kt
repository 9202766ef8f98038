/*
 * Forwards htxBindShow of each value after casting it to UiState, and the type parameter is not
 * checked before the cast.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.FlowCollector

class WalletOverviewFragmentHtxBindShowMapCollector<T>(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as WalletOverviewNewViewModel.UiState).htxBindShow)
    }
}
