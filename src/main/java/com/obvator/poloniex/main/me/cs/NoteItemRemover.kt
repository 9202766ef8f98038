/*
 * Removes one picked attachment from the note screen's state when an adapter reports a delete:
 * action 0 treats the argument as an upload item, and any other action treats it as a PDF item.
 * Both paths go through the state flow's update, which reapplies the filter to the latest state if
 * another writer changes it concurrently.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter
import kotlinx.coroutines.flow.update

class NoteItemRemover(private val fragment: NoteFragment, private val action: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (this.action) {
            0 -> {
                // Remove upload item
                val item = p0 as UploadPhotoAdapter.UploadItem
                val viewModel = this.fragment.viewModel as NoteViewModel
                // filter drops every element equal to the given item, not just the first, and
                // leaves the list unchanged if none match.
                viewModel.mutableState.update { state: NoteViewModel.UiState ->
                    state.copy(uploadItems = state.uploadItems.filter { it != item })
                }
            }
            else -> {
                // Remove PDF item
                val item = p0 as PdfFileAdapter.PdfItem
                val viewModel = this.fragment.viewModel as NoteViewModel
                viewModel.mutableState.update { state: NoteViewModel.UiState ->
                    state.copy(pdfItems = state.pdfItems.filter { it != item })
                }
            }
        }
    }
}
