/*
 * Re-emits the spotAssets field of every UiState arriving from a StateFlow as a Flow of strings;
 * the first emission comes from the source's current state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotNewViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletSpotFragmentSpotAssetsMap constructor(
    private val sourceFlow: StateFlow<UiState>
) : Flow<String?> {

    override suspend fun collect(downstreamCollector: FlowCollector<String?>) {
        sourceFlow.collect(object : FlowCollector<UiState> {
            override suspend fun emit(sourceFlowValue: UiState) {
                val downstreamCollectorValue = mapSourceFlowValue(sourceFlowValue)
                downstreamCollector.emit(downstreamCollectorValue)
            }
        })
    }

    /**
     * A plain field read with no transformation, so a null spotAssets passes downstream as null.
     */
    private fun mapSourceFlowValue(value: UiState): String? {
        return value?.spotAssets
    }

}
