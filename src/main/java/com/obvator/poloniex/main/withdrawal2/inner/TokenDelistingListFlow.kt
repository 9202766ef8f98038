/*
 * Turns the UI state StateFlow into a Flow of upcoming token delistings by wrapping each collector
 * in a TokenDelistingListCollector.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TokenDelistingListFlow(
    private val source: StateFlow<WithDrawlInnerTransferViewModel.UiState>,
) : Flow<List<UpcomingTokenDelisting>> {

    /**
     * Does not return on its own, because StateFlow collection never completes; cancel the
     * collecting coroutine to stop it.
     */
    override suspend fun collect(collector: FlowCollector<List<UpcomingTokenDelisting>>) =
        source.collect(TokenDelistingListCollector(collector))
}
