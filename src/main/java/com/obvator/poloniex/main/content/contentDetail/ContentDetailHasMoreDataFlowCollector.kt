/*
 * Unwraps the nullable hasMoreData flag from each UI state and emits it only when it is set.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ContentDetailHasMoreDataFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ContentDetailViewModel.UiState> {

    override suspend fun emit(value: ContentDetailViewModel.UiState) {
        // Repeats are not filtered: two different states with the same flag both emit it.
        value.hasMoreData?.let { downstream.emit(it) }
    }
}
