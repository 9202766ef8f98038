/*
 * Uploads the content named by a uri string on behalf of ChatViewModel and reports the outcome
 * through two callbacks. The uri is parsed, its content copied into a temp file in the app cache,
 * then a display name and mime type are looked up. UpLoadManager.upload's Rx result is then
 * collected as a flow. Each failure path calls onError, while a non-empty returned key goes to
 * onSuccess.
 */
package com.obvator.poloniex.main.me.cs

import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.velrivex.poloniex.apipolo.exception.ApiException
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Upload a chat file from content uri string.
 * Copies to temp (files above 60MB are rejected), then UpLoadManager.upload.
 */
internal suspend fun ChatViewModel.uploadChatFile(
    uriString: String,
    onError: () -> Unit,
    onSuccess: (String) -> Unit,
) {
    val imageUri =
        try {
            Uri.parse(uriString)
        } catch (e: Exception) {
            Timber.e(e, "Invalid uri: $uriString")
            onError()
            return
        }

    // 图片大小限制为60M
    val maxSizeInByte = 60 * 1024 * 1024
    // A null stream from openInputStream, an oversize file or any exception during the copy all
    // leave tempFile null, which ends the upload below.
    val tempFile =
        try {
            application.contentResolver.openInputStream(imageUri)?.let { input ->
                // A size that cannot be read counts as 0
                val size =
                    try {
                        application.contentResolver
                            .openFileDescriptor(imageUri, "r")
                            ?.use { it.statSize } ?: 0L
                    } catch (e: Exception) {
                        0L
                    }
                // The size is compared in bytes: 60 * 1024 * 1024 is 62,914,560, so a
                // 62,914,561-byte file is rejected, while an unreadable size of 0 always passes.
                if (size > maxSizeInByte) {
                    input.close()
                    null
                } else {
                    val extension =
                        MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(application.contentResolver.getType(imageUri))
                    val file =
                        File.createTempFile("chat_upload_", ".${extension ?: "tmp"}", application.cacheDir)
                    FileOutputStream(file).use { output ->
                        input.use { it.copyTo(output) }
                    }
                    file
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to copy uri to temp file")
            null
        }
    if (tempFile == null) {
        Timber.d("Failed to copy uri to temp file: $uriString")
        onError()
        return
    }

    // 文件名
    val contentResolver = application.contentResolver
    // This falls back to the temp file's generated name when the query throws, returns no row or
    // has no display-name column.
    val fileName =
        try {
            contentResolver.query(imageUri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (displayNameIndex >= 0) cursor.getString(displayNameIndex) else null
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        } ?: tempFile.name

    // When the resolver reports no mime type, the plain string image is sent instead.
    val mineType = contentResolver.getType(imageUri) ?: "image"
    val tempPath = tempFile.absolutePath

    upLoadManager.upload(tempPath, fileName, mineType).asFlow()
        .catch { e ->
            Timber.e(e, "Upload chat file failed")
            tempFile.delete()
            if (e is ApiException) {
                // Only ApiException passes its code and message to errorChannel; other errors
                // only call onError.
                errorChannel.send(Pair(e.errorCode, e.errorMsg))
            }
            onError()
        }
        .collectLatest { key ->
            tempFile.delete()
            // The temp file has already been deleted at this point, whatever the key is, and a
            // null or empty key counts as a failure.
            if (!key.isNullOrEmpty()) {
                onSuccess(key)
            } else {
                onError()
            }
        }
}
