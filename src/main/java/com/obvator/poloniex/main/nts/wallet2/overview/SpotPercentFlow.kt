/*
 * Exposes spotPercent as a non-null Flow<String> by collecting the source StateFlow through
 * SpotPercentCollector, which repeats the text whenever another UiState field changes.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class SpotPercentFlow(private val source: StateFlow<WalletOverviewNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SpotPercentCollector(collector))
    }
}
