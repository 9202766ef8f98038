/*
 * Turns a StateFlow of UI states into a flow of their pdfItems lists by wrapping each caller's
 * collector in a PdfItemsCollector.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class PdfItemsFlow(
    private val source: StateFlow<NoteViewModel.UiState>,
) : Flow<List<PdfFileAdapter.PdfItem>> {
    override suspend fun collect(collector: FlowCollector<List<PdfFileAdapter.PdfItem>>) {
        // A new state whose pdfItems list is unchanged still sends that list downstream again.
        source.collect(PdfItemsCollector(collector))
    }
}
