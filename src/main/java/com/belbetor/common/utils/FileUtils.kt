/*
 * Handles image files for the app. It picks a DCIM/Image folder in app-specific external storage,
 * falling back to the cache directory, and copies content or creates empty files there. Those
 * files are exposed as content URIs through the package's FileProvider authority, and such URIs
 * can be passed to share. saveBitmapToGallery instead writes into the shared MediaStore images
 * collection and removes the record if writing fails.
 */
package com.belbetor.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    val imageDirectory = "${Environment.getExternalStorageDirectory()}/DCIM/Image"

    /**
     * Returns the copy's FileProvider URI as a string, or null when the source stream can't be
     * opened or any step throws; the copy is named kyc_ plus the current epoch milliseconds.
     */
    fun copyUriToImageFile(context: Context, uri: Uri): String? {
        return runCatching {
            val targetPath = getImageFilePath(context, "kyc_${System.currentTimeMillis()}.jpg")
            val targetFile = File(targetPath)
            targetFile.parentFile?.let { parent ->
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }

            // Both streams are closed by use; if openInputStream gives null, return null leaves
            // the whole function, because runCatching is inline, so no file is written.
            context.contentResolver.openInputStream(uri)?.use { input ->
                targetFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return null

            // The authority packageName.provider must match a FileProvider that exposes this
            // folder; otherwise getUriForFile throws and the function yields null.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                targetFile
            ).toString()
        }.getOrNull()
    }

    /**
     * Builds a path but never creates the file; for example, fileName a.jpg gives the external
     * DCIM/Image folder plus /a.jpg.
     */
    fun getImageFilePath(context: Context, fileName: String): String {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Image")
        if (!file.exists()) file.mkdirs()
        // This is checked again because mkdirs can fail without throwing.
        if (file.exists()) {
            return "${file.absolutePath}/$fileName"
        } else {
            // Fall back to the cache directory when external storage is unavailable
            val file = File(context.cacheDir, "Image")
            if (!file.exists()) {
                file.mkdirs()
            }
            return "${file.absolutePath}/$fileName"
        }
    }

    fun writeDailyLog() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.format(Date())
        val fileName = "$date.txt"
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val logDir = File(
                Environment.getExternalStorageDirectory().absolutePath,
                "null${File.separator}Log"
            )
            // This is true when the directory already existed or was just created.
            val mkdirs = if (!logDir.exists()) logDir.mkdirs() else true
            if (mkdirs) {
                val logFile = File(logDir, fileName)
            }
        }
    }

    /**
     * The file must exist before FileProvider maps it, so an empty one is created first.
     */
    fun createImageUri(context: Context, fileName: String): Uri {
        val filePath = getImageFilePath(context, fileName)
        val file = File(filePath)
        if (!file.exists()) {
            // An existing file with this name is reused as it is, not cleared.
            file.createNewFile()
        }
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    /**
     * Opens the system share sheet for the image at uri, letting the chosen app read it.
     */
    fun share(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("image/*")
        context.startActivity(Intent.createChooser(intent, "Share"))
    }

    /**
     * Returns the new MediaStore URI, or throws IOException when inserting, opening the stream or
     * compressing fails.
     */
    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        mimeType: String,
        displayName: String
    ): Uri {
        val values = ContentValues()
        // ALBUM is set only from Android R, and RELATIVE_PATH only from Q; older versions get
        // neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            values.put(MediaStore.Images.Media.ALBUM, "Poloniex")
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("Failed to create new MediaStore record.")
        try {
            resolver.openOutputStream(uri)?.use { stream ->
                if (!bitmap.compress(format, 90, stream)) {
                    throw IOException("Failed to save bitmap.")
                }
            } ?: throw IOException("Failed to open output stream.")
            return uri
        } catch (e: Throwable) {
            // Remove the incomplete MediaStore record before rethrowing
            resolver.delete(uri, null, null)
            throw e
        }
    }
}
