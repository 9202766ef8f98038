/*
 * Forwards each UI state's tokenDelistingList to the wrapped collector and skips states where it
 * is null, so an empty list still gets through.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import kotlinx.coroutines.flow.FlowCollector

class TokenDelistingListCollector(
    private val downstream: FlowCollector<List<UpcomingTokenDelisting>>,
) : FlowCollector<WithDrawlInnerTransferViewModel.UiState> {

    override suspend fun emit(value: WithDrawlInnerTransferViewModel.UiState) {
        value.tokenDelistingList?.let { downstream.emit(it) }
    }
}
