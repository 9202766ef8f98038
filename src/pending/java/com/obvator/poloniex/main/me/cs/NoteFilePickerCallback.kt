/*
 * Serves the note screen in two roles: as the result handler of its file picker, and as an RxJava
 * predicate that forwards to a MeResultHandler. A picked URI is measured and rejected with a toast
 * above 60 MB. Otherwise it goes to the note view model by MIME type: PDFs with a display name
 * read from the content resolver, and videos and images as media. Any other type is dropped
 * without feedback. The held object is typed Any and cast on each use, so each role works only
 * when the object matches that role's type.
 */
package com.obvator.poloniex.main.me.cs

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultCallback
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.me.MeResultHandler
import io.reactivex.functions.Predicate

class NoteFilePickerCallback(private val fragment: Any) :
    ActivityResultCallback<Uri?>,
    Predicate<Any?> {
    override fun onActivityResult(uri: Uri?) {
        val noteFragment = this.fragment as NoteFragment
        if (uri != null) {
            // Check file size (60MB limit)
            val fileSize = try {
                noteFragment.requireContext().contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                    pfd.statSize
                } ?: 0L
            } catch (e: Exception) {
                // A failed lookup yields 0, which passes the size check.
                0L
            }
            if (fileSize > 60 * 1024 * 1024) { // 60MB = 62,914,560 bytes
                val context = noteFragment.requireContext()
                PoloToast.showResource(context, R.string.file_size_exceed_limit, PoloToast.Duration.SHORT)
            } else {
                val mimeType = noteFragment.requireContext().contentResolver.getType(uri)
                if (mimeType == "application/pdf") {
                    // Get file name from cursor
                    val fileName = (try {
                        noteFragment.requireContext().contentResolver.query(uri, null, null, null, null)?.use {
                            if (it.moveToFirst()) {
                                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                if (nameIndex >= 0) it.getString(nameIndex) else null
                            } else {
                                null
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }) ?: "file.pdf"
                    val viewModel = noteFragment.viewModel as NoteViewModel
                    val uriString = uri.toString()
                    viewModel.addPickedPdf(uriString, fileName)
                } else if (mimeType?.startsWith("video/") == true) {
                    val viewModel = noteFragment.viewModel as NoteViewModel
                    val uriString = uri.toString()
                    // The boolean marks the item as a video; the image branch passes false.
                    viewModel.addPickedMedia(uriString, true)
                } else if (mimeType?.startsWith("image/") == true) {
                    val viewModel = noteFragment.viewModel as NoteViewModel
                    val uriString = uri.toString()
                    viewModel.addPickedMedia(uriString, false)
                }
            }
        }
    }
    
    /**
     * The held object must be a MeResultHandler that returns a Boolean, or one of the casts
     * throws.
     */
    override fun test(t: Any?): Boolean =
        (this.fragment as MeResultHandler).invoke(t) as Boolean
}
