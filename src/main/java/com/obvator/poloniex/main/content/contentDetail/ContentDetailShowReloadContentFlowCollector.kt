/*
 * Emits the showReloadContent flag of each UI state when it is set, skipping states where it is
 * null.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ContentDetailShowReloadContentFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ContentDetailViewModel.UiState> {

    override suspend fun emit(value: ContentDetailViewModel.UiState) {
        // Both true and false are forwarded; only null is dropped, and an equal flag from a
        // different state is emitted again.
        value.showReloadContent?.let { downstream.emit(it) }
    }
}
