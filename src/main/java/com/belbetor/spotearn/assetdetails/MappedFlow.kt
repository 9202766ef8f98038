/*
 * Adapts a StateFlow of UI states into a flow of asset items; each collection subscribes to the
 * source and forwards only states that carry an item.
 */
package com.belbetor.spotearn.assetdetails

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedFlow(private val remoteSource: StateFlow<EarnAssetDetailsViewModel.UiState>) :
    Flow<SpotEarnAssetItem> {

    override suspend fun collect(collector: FlowCollector<SpotEarnAssetItem>) {
        // StateFlow collection never completes, so this suspends until the collecting coroutine is
        // cancelled.
        remoteSource.collect(
            MappedFlowCollector(collector)
        )
    }
}
