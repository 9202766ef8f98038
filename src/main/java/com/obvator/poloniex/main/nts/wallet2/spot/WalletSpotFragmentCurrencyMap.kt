/*
 * Projects each UiState from a StateFlow onto its currency; each collect call opens its own
 * subscription to the source.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotNewViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletSpotFragmentCurrencyMap constructor(
    private val sourceFlow: StateFlow<UiState>
) : Flow<String?> {

    override suspend fun collect(downstreamCollector: FlowCollector<String?>) {
        sourceFlow.collect(object : FlowCollector<UiState> {
            override suspend fun emit(sourceFlowValue: UiState) {
                // Not deduplicated: states differing only in other fields each emit, so downstream
                // may see one currency repeated.
                val downstreamCollectorValue = mapSourceFlowValue(sourceFlowValue)
                downstreamCollector.emit(downstreamCollectorValue)
            }
        })
    }

    private fun mapSourceFlowValue(value: UiState): String? {
        return value?.currency
    }

}
