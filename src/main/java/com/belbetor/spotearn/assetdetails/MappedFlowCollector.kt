package com.belbetor.spotearn.assetdetails

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the asset item of each UI state downstream, skipping states without one. */
class MappedFlowCollector<T>(private val downstream: FlowCollector<SpotEarnAssetItem>) :
    FlowCollector<T> {

    /**
     * Throws ClassCastException for any value that is not a UiState; a null assetItem emits
     * nothing.
     */
    override suspend fun emit(value: T) {
        (value as EarnAssetDetailsViewModel.UiState).assetItem?.let { downstream.emit(it) }
    }
}
