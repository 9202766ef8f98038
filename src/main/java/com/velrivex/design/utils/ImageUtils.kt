/*
 * Turns images into files or gallery entries. shareBitmapGetUri decodes base64 and inserts the
 * result into MediaStore. compressAndSaveImage reads a uri, downscales images larger than 2048 px,
 * lowers JPEG quality toward maxSize kilobytes, and writes the bytes to savePath.
 */
package com.velrivex.design.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import timber.log.Timber

object ImageUtils {

    /**
     * Decodes a base64 image (with or without its "data:image/...;base64," prefix) and adds it to
     * the gallery. The first value tells whether that worked; the second is the new image's uri,
     * or Uri.EMPTY when it did not.
     */
    fun shareBitmapGetUri(context: Context, dataBase64: String): Pair<Boolean, Uri> {
        val bytes = try {
            // substringAfter returns the whole string when there is no comma, so input without a
            // prefix decodes unchanged.
            Base64.decode(dataBase64.substringAfter(","), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Timber.i(e)
            return Pair(false, Uri.EMPTY)
        }
        // decodeByteArray returns null for bytes that are not an image.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return Pair(false, Uri.EMPTY)
        val url = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "", "")
            ?: return Pair(false, Uri.EMPTY)
        return Pair(true, Uri.parse(url))
    }


    @SuppressLint("Recycle")
    fun compressAndSaveImage(
        context: Context,
        srcPath: Uri,
        savePath: String,
        maxSize: Int
    ) {
        val  descriptor = context.contentResolver.openFileDescriptor(srcPath, "r")
        // If nothing decodes, the method returns without writing any file.
        var bitmap = descriptor.use { BitmapFactory.decodeFileDescriptor(it?.fileDescriptor) } ?: return
        // The sample size is a power of two, and the larger value is used for both axes to keep
        // the aspect ratio. For 5000×3000: width gives 4 (2500, then 1250) and height gives 2, so
        // the image becomes 1250×750.
        if (bitmap.width > 2048 || bitmap.height > 2048){
            var widthSampleSize: Int
            if (bitmap.width > 2048) {
                widthSampleSize = 2
                while (bitmap.width / widthSampleSize > 2048) {
                    widthSampleSize *= 2
                }
            } else {
                widthSampleSize = 1
            }
            var heightSampleSize: Int
            if (bitmap.height > 2048) {
                heightSampleSize = 2
                while (bitmap.height / heightSampleSize > 2048) {
                    heightSampleSize *= 2
                }
            } else {
                heightSampleSize = 1
            }
            val sampleSize = widthSampleSize.coerceAtLeast(heightSampleSize)
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width / sampleSize), (bitmap.height / sampleSize), true)
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        var qualityK = 90
        // Size is measured in whole kilobytes, because integer division truncates. After the first
        // pass at quality 100, each retry lowers quality by 10 (90, 80, ...), and the loop stops
        // after trying 20, even if the result is still too large.
        while (out.toByteArray().size / 1024 > maxSize) {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualityK, out)
            qualityK -= 10
            if (qualityK <= 10) {
                break
            }
        }
        var fos: FileOutputStream? = null
        try {
            // A missing file is created along with its parent directories. Any I/O error is only
            // logged, so the caller gets no signal of failure.
            val file = File(savePath)
            if (!file.exists()) {
                val desDir = file.parent
                if (desDir != null) {
                    File(desDir).mkdirs()
                    file.createNewFile()
                }
            }
            fos = FileOutputStream(file)
            fos.write(out.toByteArray())
            fos.flush()
        } catch (e: Exception) {
            Timber.i(e)
        } finally {
            // The bitmap is recycled here, so it cannot be used after this method returns.
            fos?.close()
            bitmap.recycle()
        }


    }



}
