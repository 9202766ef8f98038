/*
 * Turns the UI state stream into a stream of balances, skipping each state whose balance is null.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.SpotAccountOverview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class OtcBuyFragmentBalanceFlow(
    private val source: StateFlow<OtcBuyVM.UiState>
) : Flow<SpotAccountOverview> {

    override suspend fun collect(collector: FlowCollector<SpotAccountOverview>) {
        // StateFlow collection never completes on its own, so this suspends until the collecting
        // coroutine is cancelled.
        source.collect(OtcBuyFragmentBalanceCollector(collector))
    }

}
