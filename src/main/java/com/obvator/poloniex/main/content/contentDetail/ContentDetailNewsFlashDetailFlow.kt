/*
 * Derives a flow of the newsFlashDetail held in each UI state, pairing the StateFlow source with a
 * collector that skips states without one.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ContentDetailNewsFlashDetailFlow(private val upstream: StateFlow<ContentDetailViewModel.UiState>) : Flow<NewsFlashDetail> {

    /**
     * Starts with the StateFlow's current value, so a new collector gets the present detail at
     * once if one is set.
     */
    override suspend fun collect(collector: FlowCollector<NewsFlashDetail>) {
        upstream.collect(ContentDetailNewsFlashDetailFlowCollector(collector))
    }
}
