/*
 * Exposes stopRefresh as a Flow<Boolean> by collecting the source StateFlow through
 * StopRefreshCollector, which repeats the flag whenever any other UiState field changes.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class StopRefreshFlow(private val source: StateFlow<WalletOverviewNewViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(StopRefreshCollector(collector))
    }
}
