/*
 * Turns the view model's UI state stream into a stream of its comment list, dropping states whose
 * list is null.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CommentDataFlow(private val remoteSource: StateFlow<NewsCommentReplyDetailViewModel.UiState>): Flow<List<*>>{
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        // StateFlow collection never completes, so this suspends until the caller is cancelled.
        remoteSource.collect {uiState->
            uiState.commentData?.let {
                collector.emit(it)
            }
        }
    }
}
