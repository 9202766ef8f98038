/*
 * Forwards the praise pair of each incoming screen state to the wrapped collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ContentDetailPraisePairFlowCollector(
    private val downstream: FlowCollector<Pair<ContentPraise, Int>>
) : FlowCollector<ContentDetailViewModel.UiState> {
    /**
     * This call waits while the downstream emit runs, and StateFlow keeps only the newest state
     * meanwhile, so intermediate pairs can be skipped.
     */
    override suspend fun emit(value: ContentDetailViewModel.UiState) {
        // Null values are skipped
        value.praisePair?.let { mapped ->
            downstream.emit(mapped)
        }
    }
}
