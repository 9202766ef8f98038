/*
 * Exposes the showAmount flag of a UiState StateFlow as a Flow of Boolean values, creating a new
 * ShowAmountCollector for each collect call, which suspends until cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ShowAmountFlow(private val upstream: StateFlow<WalletGridFollowViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowAmountCollector(collector))
    }
}
