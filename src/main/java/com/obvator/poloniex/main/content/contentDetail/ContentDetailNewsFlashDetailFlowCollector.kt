/*
 * Forwards the newsFlashDetail of each UI state downstream only when it is non-null, so no null
 * ever reaches the collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ContentDetailNewsFlashDetailFlowCollector(private val downstream: FlowCollector<NewsFlashDetail>) : FlowCollector<ContentDetailViewModel.UiState> {

    override suspend fun emit(value: ContentDetailViewModel.UiState) {
        // A state that clears the field leaves downstream holding the last detail it received.
        value.newsFlashDetail?.let { downstream.emit(it) }
    }
}
