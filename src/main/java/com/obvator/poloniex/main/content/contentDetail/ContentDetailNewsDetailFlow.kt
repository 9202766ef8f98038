/*
 * Exposes the newsDetailBean of the view model's UI state as a separate flow, so UI code can
 * observe the detail without the rest of the state.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsDetailBean
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ContentDetailNewsDetailFlow(private val upstream: StateFlow<ContentDetailViewModel.UiState>) : Flow<NewsDetailBean> {

    /**
     * Runs until cancelled; because StateFlow conflates, a slow collector may miss intermediate
     * details and see only the latest.
     */
    override suspend fun collect(collector: FlowCollector<NewsDetailBean>) {
        upstream.collect(ContentDetailNewsDetailFlowCollector(collector))
    }
}
