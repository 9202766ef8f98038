/*
 * Maps each UiState held by a StateFlow to the openMarginError it carries and re-emits it, one
 * downstream emission per state the source delivers.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.model.OpenMarginError
import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotNewViewModel.UiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/*
* Open margin error
* */
class WalletSpotFragmentOpenMarginErrorMap constructor(
    private val sourceFlow: StateFlow<UiState>
) : Flow<OpenMarginError?> {

    override suspend fun collect(downstreamCollector: FlowCollector<OpenMarginError?>) {
        sourceFlow.collect(object : FlowCollector<UiState> {
            // Downstream emit runs inside the source's collector, so while it suspends newer
            // states are conflated and only the latest reaches this mapping.
            override suspend fun emit(sourceFlowValue: UiState) {
                val downstreamCollectorValue = mapSourceFlowValue(sourceFlowValue)
                downstreamCollector.emit(downstreamCollectorValue)
            }
        })
    }

    private fun mapSourceFlowValue(value: UiState): OpenMarginError? {
        return value?.openMarginError
    }

}
