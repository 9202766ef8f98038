/*
 * Exposes the state's super-user flag as a Flow of Boolean by wrapping each downstream collector
 * in a mapping collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ContentDetailIsSuperUserFlow(
    private val upstream: StateFlow<ContentDetailViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Never returns normally, because collecting a StateFlow only ends by cancellation.
        upstream.collect(ContentDetailIsSuperUserFlowCollector(collector))
    }
}
