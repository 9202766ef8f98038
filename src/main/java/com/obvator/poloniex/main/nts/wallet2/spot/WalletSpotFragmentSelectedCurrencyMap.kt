/*
 * Narrows a StateFlow of UiState to its selectedCurrency, emitting the field once for every state
 * the source hands to this collector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotNewViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletSpotFragmentSelectedCurrencyMap constructor(
    private val sourceFlow: StateFlow<UiState>
) : Flow<String?> {

    override suspend fun collect(downstreamCollector: FlowCollector<String?>) {
        sourceFlow.collect(object : FlowCollector<UiState> {
            // Each received state is mapped and forwarded before the next one is taken, so
            // downstream order matches source order.
            override suspend fun emit(sourceFlowValue: UiState) {
                val downstreamCollectorValue = mapSourceFlowValue(sourceFlowValue)
                downstreamCollector.emit(downstreamCollectorValue)
            }
        })
    }

    private fun mapSourceFlowValue(value: UiState): String? {
        return value?.selectedCurrency
    }

}
