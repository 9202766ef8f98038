/*
 * Emits the htxUid of each value, cast to UiState, to the downstream collector, including null.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.FlowCollector

class WalletOverviewFragmentHtxUidMapCollector<T>(
    private val downstream: FlowCollector<Long?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as WalletOverviewNewViewModel.UiState).htxUid)
    }
}
