/*
 * Maps the source StateFlow to the nullable htxBindShow flag of each state and passes null through
 * unchanged, and the collection never ends by itself.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletOverviewFragmentHtxBindShowMap(
    private val source: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(WalletOverviewFragmentHtxBindShowMapCollector(collector))
    }
}
