/*
 * Lets a collector of upload item lists receive whole UI states by forwarding only each state's
 * uploadItems list downstream.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class UploadItemsCollector(
    private val downstream: FlowCollector<List<UploadPhotoAdapter.UploadItem>>,
) : FlowCollector<NoteViewModel.UiState> {
    override suspend fun emit(value: NoteViewModel.UiState) {
        downstream.emit(value.uploadItems)
    }
}
