/*
 * Presents a UiState StateFlow as a Flow of BrilavoUserPointsOverview by wrapping the caller's
 * collector in InitObserverMapNotNull1Collector for each collection.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 主要作用是只传递 UiState 中不为空的用户点数
 * */
class InitObserverMapNotNull1(private val source: StateFlow<UiState>) :
    Flow<BrilavoUserPointsOverview> {
    /**
     * Returns only on cancellation or failure, because collecting a StateFlow never completes
     * normally.
     */
    override suspend fun collect(collector: FlowCollector<BrilavoUserPointsOverview>) =
        source.collect(InitObserverMapNotNull1Collector(collector))
}
