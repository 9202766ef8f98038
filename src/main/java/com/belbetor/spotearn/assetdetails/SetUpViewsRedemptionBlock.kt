package com.belbetor.spotearn.assetdetails

import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import io.reactivex.Flowable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow

/**
 * Wraps a SpotEarnRedemption screen for assetItem in a one-item Flowable and sends it to
 * navigationManager.emitRouterScreen; collect drives the flow, so it is emitted once before
 * returning.
 */
internal suspend fun EarnAssetDetailsFragment.setUpViewsRedemptionBlock(assetItem: SpotEarnAssetItem) {
    Flowable.just(RouterScreen.SpotEarnRedemption(assetItem))
        .asFlow()
        .onEach {
            navigationManager.emitRouterScreen(it)
        }
        .collect()
}
