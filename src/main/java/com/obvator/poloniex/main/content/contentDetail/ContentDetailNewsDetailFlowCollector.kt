/*
 * Passes each non-null newsDetailBean from incoming UI states to the downstream collector,
 * ignoring states that lack one.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsDetailBean
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ContentDetailNewsDetailFlowCollector(private val downstream: FlowCollector<NewsDetailBean>) : FlowCollector<ContentDetailViewModel.UiState> {

    override suspend fun emit(value: ContentDetailViewModel.UiState) {
        // Emits inside the upstream collect call, so slow work downstream delays handling of the
        // next state.
        value.newsDetailBean?.let { downstream.emit(it) }
    }
}
