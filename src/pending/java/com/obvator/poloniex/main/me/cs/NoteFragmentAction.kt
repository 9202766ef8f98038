/*
 * Supplies the note screen's pieces through one action code. Code 0 builds the upload adapter,
 * wiring in a code-2 instance that opens the picker and a remover for upload items. Code 1 builds
 * the PDF adapter with a PDF remover. Any other code opens the document picker, but only while
 * fewer than ten files are attached.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.me.MeResultHandler
import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter

class NoteFragmentAction(private val fragment: NoteFragment, private val action: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (this.action) {
            0 -> {
                // Create UploadPhotoAdapter
                return UploadPhotoAdapter(
                    NoteFragmentAction(this.fragment, 2),
                    NoteItemRemover(this.fragment, 0),
                    MeResultHandler(4)
                )
            }
            1 -> {
                // Create PdfFileAdapter
                return PdfFileAdapter(
                    NoteItemRemover(this.fragment, 1)
                )
            }
            else -> {
                // Pick document
                val viewModel = this.fragment.viewModel as NoteViewModel
                val state = viewModel.mutableState.value as NoteViewModel.UiState
                // Only upload items of type 2 or 3 count toward the limit along with PDFs; for
                // example, 7 such items and 3 PDFs make 10, which blocks picking.
                val mediaCount = state.uploadItems.count { it.type == 2 || it.type == 3 }
                val pdfCount = state.pdfItems.size
                val totalFiles = mediaCount + pdfCount
                
                if (totalFiles >= 10) {
                    val context = this.fragment.requireContext()
                    PoloToast.showResource(context, R.string.max_upload_file_limit, PoloToast.Duration.SHORT)
                } else {
                    this.fragment.pickDocumentLauncher.launch(
                        arrayOf("image/*", "video/*", "application/pdf")
                    )
                }
            }
        }
        // Only the picker branch reaches this line; the adapter branches return early.
        return Unit
    }
}
