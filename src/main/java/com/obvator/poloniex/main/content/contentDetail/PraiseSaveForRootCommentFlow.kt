/*
 * Pulls the praise result for the root comment out of the view model's UI state, forwarding it
 * whenever present.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PraiseSaveForRootCommentFlow(private val remoteSource: StateFlow<NewsCommentReplyDetailViewModel.UiState>): Flow<ContentPraise> {
    override suspend fun collect(collector: FlowCollector<ContentPraise>) {
        // StateFlow conflates updates, so a slow collector may miss intermediate praise results
        // and see only the latest.
        remoteSource.collect { uiState->
            uiState.praiseSaveForRootCommentSuccess?.let {
                collector.emit(it)
            }
        }
    }
}
