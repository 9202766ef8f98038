/*
 * Turns a StateFlow of UI states into a flow of their uploadItems lists by wrapping each caller's
 * collector in an UploadItemsCollector.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class UploadItemsFlow(
    private val source: StateFlow<NoteViewModel.UiState>,
) : Flow<List<UploadPhotoAdapter.UploadItem>> {
    override suspend fun collect(collector: FlowCollector<List<UploadPhotoAdapter.UploadItem>>) {
        // A new state whose uploadItems list is unchanged still sends that list downstream again.
        source.collect(UploadItemsCollector(collector))
    }
}
