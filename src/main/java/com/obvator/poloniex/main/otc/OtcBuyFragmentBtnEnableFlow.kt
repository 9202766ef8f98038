/*
 * Turns the UI state stream into a stream of button-enabled flags, skipping states where the flag
 * is null.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class OtcBuyFragmentBtnEnableFlow(
    private val source: StateFlow<OtcBuyVM.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(OtcBuyFragmentBtnEnableCollector(collector))
    }

}
