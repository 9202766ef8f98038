/*
 * Exposes the showReloadContent flag from the UI state stream as a Boolean flow for collectors
 * that react only to that flag.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ContentDetailShowReloadContentFlow(private val upstream: StateFlow<ContentDetailViewModel.UiState>) : Flow<Boolean> {

    /**
     * Collection never completes on its own; cancel the collecting coroutine to stop it.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ContentDetailShowReloadContentFlowCollector(collector))
    }
}
