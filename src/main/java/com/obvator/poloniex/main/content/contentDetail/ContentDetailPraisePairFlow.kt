/*
 * Exposes the state's praise pair, a ContentPraise with an Int, as a Flow by wrapping each
 * downstream collector in a mapping collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ContentDetailPraisePairFlow(
    private val upstream: StateFlow<ContentDetailViewModel.UiState>
) : Flow<Pair<ContentPraise, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<ContentPraise, Int>>) {
        // Suspends until the collecting coroutine is cancelled.
        upstream.collect(ContentDetailPraisePairFlowCollector(collector))
    }
}
