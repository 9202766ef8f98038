/*
 * Presents the whiteListOnly flag of the UI state StateFlow as a Boolean Flow by wrapping each
 * collector in a WhiteListOnlyCollector.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WhiteListOnlyFlow(
    private val source: StateFlow<WithDrawlInnerTransferViewModel.UiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(WhiteListOnlyCollector(collector))
}
