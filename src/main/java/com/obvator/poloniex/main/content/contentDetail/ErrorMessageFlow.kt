/*
 * Streams error messages out of the view model's UI state, one per state whose message is
 * non-null.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ErrorMessageFlow(private val remoteSource: StateFlow<NewsCommentReplyDetailViewModel.UiState>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // StateFlow replays its current value, so a new collector first gets any error still held.
        remoteSource.collect { uiState->
            uiState.errorMessage?.let {
                collector.emit(it)
            }
        }
    }
}
