/*
 * Collects trader account info from the flow and renders each value into the fragment's views,
 * using a new renderer for every emission.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.velrivex.poloniex.domain.model.TraderAccountInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ObserveDataCollectBlock(
    private val flow: Flow<TraderAccountInfo>,
    private val fragment: TraderCenterFragment
) {
    /**
     * collectLatest cancels a render still in progress when a newer value arrives.
     */
    suspend fun start() = flow.collectLatest { info ->
        ObserveDataRenderTraderInfo(fragment).render(info)
    }
}
