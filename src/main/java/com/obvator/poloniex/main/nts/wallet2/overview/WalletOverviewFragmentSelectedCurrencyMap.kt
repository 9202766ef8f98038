/*
 * Maps the source StateFlow to the selectedCurrency of each state as a non-null String, because
 * its collector replaces null.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletOverviewFragmentSelectedCurrencyMap(
    private val source: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(WalletOverviewFragmentSelectedCurrencyMapCollector(collector))
    }
}
