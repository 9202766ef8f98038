/*
 * Forwards the super-user flag of each incoming screen state to the wrapped collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ContentDetailIsSuperUserFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ContentDetailViewModel.UiState> {
    /**
     * Flags are not deduplicated here, so every upstream state carrying the same flag forwards it
     * again.
     */
    override suspend fun emit(value: ContentDetailViewModel.UiState) {
        // Null values are skipped
        value.isSuperUser?.let { mapped ->
            downstream.emit(mapped)
        }
    }
}
