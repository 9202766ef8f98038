/*
 * Narrows a UiState StateFlow to a Flow of its netError values by handing each collection to a
 * NetErrorCollector.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NetErrorFlow(
    private val source: StateFlow<BrilavoExchangeCurrencyViewmodel.UiState>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // A StateFlow gives a new collector its current state first, so the present netError
        // arrives at once.
        source.collect(NetErrorCollector(collector))
    }
}
