/*
 * Forwards the comment list of each incoming UI state downstream, dropping states where the list
 * is null.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ContentDetailCommentDataFlowCollector(private val downstream: FlowCollector<List<NewsCommentDetail>>) : FlowCollector<ContentDetailViewModel.UiState> {

    override suspend fun emit(value: ContentDetailViewModel.UiState) {
        // A null list emits nothing, so downstream keeps the previous list it received rather than
        // being cleared.
        value.commentData?.let { downstream.emit(it) }
    }
}
