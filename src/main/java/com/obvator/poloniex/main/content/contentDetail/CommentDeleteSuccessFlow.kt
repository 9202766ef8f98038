/*
 * Exposes the comment-delete result pair from the view model's UI state, skipping states where it
 * is null.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CommentDeleteSuccessFlow(private val remoteSource: StateFlow<NewsCommentReplyDetailViewModel.UiState>) : Flow<Pair< Boolean,Boolean>> {

    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        // Each new state re-emits a non-null pair, even one equal to the last, so collectors may
        // see repeats.
        remoteSource.collect { uiState->
            uiState.commentDeleteSuccess?.let {
                collector.emit(it)
            }
        }
    }
}
