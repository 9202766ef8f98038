/*
 * Maps the source StateFlow to the htxUid of each state as a Long?, and collecting suspends until
 * cancelled because a StateFlow never completes.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletOverviewFragmentHtxUidMap(
    private val source: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(WalletOverviewFragmentHtxUidMapCollector(collector))
    }
}
