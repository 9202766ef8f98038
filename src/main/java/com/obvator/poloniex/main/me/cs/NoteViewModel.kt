/*
 * This view model holds a note form's state: a list of upload items led by a type 1 item seeded in
 * init, a list of uploaded PDFs, and the current customer. A picked content URI is copied to a
 * cache temp file and sent through upLoadManager.uploadFile. The returned URL is added to state.
 * While an upload runs the type 1 item is marked uploading, and each failure path clears that
 * mark. ApiException errors go out on errorFlow as code and message pairs, and submit results go
 * out on submitFlow. submitNote(context, content) builds FileBeans from the state and passes them
 * to the repository-backed submitNote overload.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FileBean
import com.velrivex.poloniex.domain.model.SubmitNoteBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.obvator.poloniex.main.me.MeResultHandler
import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter
import com.belbetor.common.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class NoteViewModel(
    private val application: Application,
    private val customerManager: CustomerManager,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val upLoadManager: UpLoadManager
) : BaseViewModel<NoteViewModel.UiState>(application) {

    /**
     * Within uploadItems, type 1 is the upload item, 2 an uploaded image and 3 an uploaded video.
     * customer stays null until observeCustomer stores a value.
     */
    data class UiState(
        val uploadItems: List<UploadPhotoAdapter.UploadItem>,
        val pdfItems: List<PdfFileAdapter.PdfItem>,
        val customer: Customer?
    )

    /**
     * A rendezvous channel, so send suspends until a collector of errorFlow takes the pair, and
     * each pair reaches only one collector.
     */
    private val errorChannel = Channel<Pair<String, String?>>()
    val errorFlow = errorChannel.receiveAsFlow()

    private val submitChannel = Channel<SubmitNoteBean>()
    val submitFlow = submitChannel.receiveAsFlow()

    override fun defaultUiState() = UiState(
        uploadItems = emptyList(),
        pdfItems = emptyList(),
        customer = null
    )

    init {
        /**
         * Uploads look up this type 1 item with indexOfFirst and insert new media right after it.
         */
        mutableState.update { it.copy(uploadItems = listOf(UploadPhotoAdapter.UploadItem(imgUrl = "", type = 1, videoUrl = null))) }
        viewModelScope.launch {
            observeCustomer()
        }
    }

    /**
     * Returns null if the stream cannot be opened or any step throws. On success the caller owns
     * the file and must delete it.
     */
    private fun copyUriToTempFile(uri: Uri): File? {
        var temp: File? = null
        return try {
            val input = application.contentResolver.openInputStream(uri) ?: return null
            input.use { inp ->
                val ext = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(application.contentResolver.getType(uri))
                // The extension comes from the resolver's MIME type, with "tmp" when no extension
                // is known.
                val file = File.createTempFile("upload_", ".${ext ?: "tmp"}", application.cacheDir)
                // Set before copying so that the catch can delete a partly written file.
                temp = file
                FileOutputStream(file).use { out -> inp.copyTo(out) }
                file
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to copy uri to temp file")
            temp?.delete()
            null
        }
    }

    private fun clearUploadingFlags() {
        mutableState.update { state ->
            state.copy(uploadItems = state.uploadItems.map { if (it.type == 1) it.withUploading(false) else it })
        }
    }

    fun addPickedMedia(uri: String, isVideo: Boolean) {
        viewModelScope.launch {
            // Marks the upload item busy before any I/O, so every early exit below has to call
            // clearUploadingFlags.
            mutableState.update { state ->
                state.copy(uploadItems = state.uploadItems.map { if (it.type == 1) it.withUploading(true) else it })
            }

            try {
                val parsedUri = Uri.parse(uri)
                val tempFile = copyUriToTempFile(parsedUri) ?: run {
                    Timber.d("Failed to copy uri to temp file: $uri")
                    clearUploadingFlags()
                    return@launch
                }

                // A failed name lookup falls back to the temp file's name
                val fileName = try {
                    application.contentResolver.query(parsedUri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // getColumnIndex gives -1 when the provider has no display-name
                            // column, so the index is checked before reading.
                            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (idx >= 0) cursor.getString(idx) else null
                        } else null
                    }
                } catch (e: Exception) {
                    null
                } ?: tempFile.name

                // When the resolver reports no MIME type, a bare "video" or "image" is sent
                // instead.
                val mimeType = application.contentResolver.getType(parsedUri) ?: if (isVideo) "video" else "image"

                val disposable = upLoadManager.uploadFile(tempFile.absolutePath, fileName, mimeType)

                // The catch handles only errors from the upload stream. Non-ApiException errors
                // are logged and the UI is not told.
                disposable.asFlow()
                    .catch { e ->
                        Timber.e(e, "Upload file failed")
                        clearUploadingFlags()
                        tempFile.delete()
                        if (e is ApiException) {
                            errorChannel.send(e.errorCode to e.errorMsg)
                        }
                    }
                    .collectLatest { url ->
                        tempFile.delete()
                        if (!url.isNullOrEmpty()) {
                            mutableState.update { state ->
                                val newItems = state.uploadItems.toMutableList()
                                // Example: with [button(1), imgA(2)], uploadingIndex is 0 and the
                                // new item goes in at 1, giving [button, new, imgA], so the newest
                                // media comes first. If no type 1 item exists, it is appended at
                                // the end.
                                val uploadingIndex = newItems.indexOfFirst { it.type == 1 }
                                if (uploadingIndex >= 0) {
                                    newItems[uploadingIndex] = newItems[uploadingIndex].withUploading(false)
                                }
                                val insertIndex = if (uploadingIndex >= 0) uploadingIndex + 1 else newItems.size
                                newItems.add(
                                    insertIndex,
                                    UploadPhotoAdapter.UploadItem(
                                        imgUrl = url,
                                        type = if (isVideo) 3 else 2,
                                        videoUrl = if (isVideo) url else null
                                    )
                                )
                                state.copy(uploadItems = newItems)
                            }
                        } else {
                            Timber.d("Upload returned empty url")
                            clearUploadingFlags()
                        }
                    }
            } catch (e: Exception) {
                Timber.e(e, "Upload process failed")
                clearUploadingFlags()
            }
        }
    }

    /**
     * Works like addPickedMedia, but the caller supplies the name, the MIME type falls back to
     * "application/pdf", and a success is appended to pdfItems rather than uploadItems.
     */
    fun addPickedPdf(uri: String, fileName: String) {
        viewModelScope.launch {
            mutableState.update { state ->
                state.copy(uploadItems = state.uploadItems.map { if (it.type == 1) it.withUploading(true) else it })
            }

            try {
                val parsedUri = Uri.parse(uri)
                val tempFile = copyUriToTempFile(parsedUri) ?: run {
                    Timber.d("Failed to copy pdf uri to temp file: $uri")
                    clearUploadingFlags()
                    return@launch
                }

                val mimeType = application.contentResolver.getType(parsedUri) ?: "application/pdf"

                val disposable = upLoadManager.uploadFile(tempFile.absolutePath, fileName, mimeType)

                disposable.asFlow()
                    .catch { e ->
                        Timber.e(e, "Upload pdf failed")
                        clearUploadingFlags()
                        tempFile.delete()
                        if (e is ApiException) {
                            errorChannel.send(e.errorCode to e.errorMsg)
                        }
                    }
                    .collectLatest { url ->
                        tempFile.delete()
                        if (!url.isNullOrEmpty()) {
                            // The busy mark is cleared and the PDF added in one update, so
                            // observers never see one change without the other.
                            mutableState.update { state ->
                                state.copy(
                                    uploadItems = state.uploadItems.map { if (it.type == 1) it.withUploading(false) else it },
                                    pdfItems = state.pdfItems + PdfFileAdapter.PdfItem(name = fileName, url = url)
                                )
                            }
                        } else {
                            Timber.d("Upload pdf returned empty url")
                            clearUploadingFlags()
                        }
                    }
            } catch (e: Exception) {
                Timber.e(e, "Upload pdf process failed")
                clearUploadingFlags()
            }
        }
    }

    /**
     * Started from init, this collection suspends for as long as viewModelScope lives. Only
     * emissions for which MeResultHandler(5) returns true reach state, and the Boolean cast throws
     * if it returns anything else.
     */
    private suspend fun observeCustomer() {
        customerManager
            .customerRepository.observeCustomer()
            .filter { MeResultHandler(5).invoke(it) as Boolean }
            .asFlow()
            .collectLatest { optional ->
                mutableState.update { it.copy(customer = optional.get()) }
            }
    }

    /**
     * Each result from queryBatchWithdraws is passed on through submitFlow. ApiException failures
     * go to errorFlow, and other failures are dropped without logging.
     */
    fun submitNote(email: String, content: String, fileList: List<FileBean>) {
        viewModelScope.launch {
            newTradeSystemRepository.queryBatchWithdraws(email, content, fileList)
                .asFlow()
                .catch { e ->
                    if (e is ApiException) {
                        errorChannel.send(e.errorCode to e.errorMsg)
                    }
                }
                .collectLatest { result ->
                    submitChannel.send(result)
                }
        }
    }

    /** A picked PDF is uploaded under its display name; a cancelled pick (null) does nothing. */
    fun updatePdfItems(uri: Uri?) {
        uri ?: return
        // The cursor is closed by use. If the query returns null or has no display name, the last
        // path segment is used, or an empty string if there is none.
        val name = application.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else null
        } ?: uri.lastPathSegment.orEmpty()
        addPickedPdf(uri.toString(), name)
    }

    fun deletePhotoUpload(item: UploadPhotoAdapter.UploadItem) {
        // Removes every item whose id equals the given item's id, leaving the list order
        // unchanged.
        mutableState.update { state -> state.copy(uploadItems = state.uploadItems.filter { it.id != item.id }) }
    }

    fun deletePdfUpload(item: PdfFileAdapter.PdfItem) {
        // List minus drops only the first element equal to item, so a duplicate PDF entry would
        // stay.
        mutableState.update { state -> state.copy(pdfItems = state.pdfItems - item) }
    }

    /**
     * Sends the note with the customer's email and every uploaded file: photos and videos (all
     * items but the type 1 upload button) and PDFs.
     */
    fun submitNote(context: Context, content: String) {
        // A single snapshot of the state, so uploads that finish later are not included in this
        // submit.
        val state = mutableState.value
        val files = state.uploadItems.filter { it.type != 1 }.map { item ->
            val url = item.videoUrl ?: item.imgUrl
            FileBean(name = url.substringAfterLast('/'), url = url, type = if (item.videoUrl != null) "video" else "image")
        } + state.pdfItems.map { FileBean(name = it.name, url = it.url, type = "pdf") }
        // The email is empty when the customer, its accountInfo or its email is null.
        submitNote(state.customer?.accountInfo?.email.orEmpty(), content, files)
    }
}
