/*
 * Turns a StateFlow of UiState into a Flow of its margin wallet mode flag, passing each received
 * state through one field read.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotNewViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletSpotFragmentMarginWalletModeMap constructor(
    private val sourceFlow: StateFlow<UiState>
) : Flow<Boolean?> {

    /**
     * Returns only when the calling coroutine is cancelled, since collecting a StateFlow never
     * completes normally.
     */
    override suspend fun collect(downstreamCollector: FlowCollector<Boolean?>) {
        sourceFlow.collect(object : FlowCollector<UiState> {
            override suspend fun emit(sourceFlowValue: UiState) {
                val downstreamCollectorValue = mapSourceFlowValue(sourceFlowValue)
                downstreamCollector.emit(downstreamCollectorValue)
            }
        })
    }

    private fun mapSourceFlowValue(value: UiState): Boolean? {
        return value?.switchMarginWalletMode
    }

}
