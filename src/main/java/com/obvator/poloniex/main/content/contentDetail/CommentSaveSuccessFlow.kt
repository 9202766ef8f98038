/*
 * Projects the view model's UI state onto its comment-save result, a flag paired with an optional
 * saved comment detail.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CommentSaveSuccessFlow(private val remoteSource: StateFlow<NewsCommentReplyDetailViewModel.UiState>): Flow<Pair<Boolean,NewsCommentDetail?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean,NewsCommentDetail?>>) {
        remoteSource.collect { uiState->
            uiState.commentSaveSuccess?.let {
                collector.emit(it)
            }
        }
    }
}
