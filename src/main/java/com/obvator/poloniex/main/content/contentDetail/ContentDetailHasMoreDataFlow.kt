/*
 * Turns the UI state stream into a stream of the hasMoreData flag alone, with the paired collector
 * doing the filtering.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ContentDetailHasMoreDataFlow(private val upstream: StateFlow<ContentDetailViewModel.UiState>) : Flow<Boolean> {

    /**
     * Each call subscribes to the StateFlow anew and starts with its current value.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ContentDetailHasMoreDataFlowCollector(collector))
    }
}
