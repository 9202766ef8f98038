/*
 * Lets a collector of PDF item lists receive whole UI states by forwarding only each state's
 * pdfItems list downstream.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class PdfItemsCollector(
    private val downstream: FlowCollector<List<PdfFileAdapter.PdfItem>>,
) : FlowCollector<NoteViewModel.UiState> {
    override suspend fun emit(value: NoteViewModel.UiState) {
        downstream.emit(value.pdfItems)
    }
}
