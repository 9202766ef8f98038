/*
 * Narrows a stream of UI states to the comment list each state carries, for collectors that need
 * only that list.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ContentDetailCommentDataFlow(private val upstream: StateFlow<ContentDetailViewModel.UiState>) : Flow<List<NewsCommentDetail>> {

    /**
     * Never returns normally: collecting a StateFlow runs until the collecting coroutine is
     * cancelled, and each call wraps the given collector afresh.
     */
    override suspend fun collect(collector: FlowCollector<List<NewsCommentDetail>>) {
        upstream.collect(ContentDetailCommentDataFlowCollector(collector))
    }
}
