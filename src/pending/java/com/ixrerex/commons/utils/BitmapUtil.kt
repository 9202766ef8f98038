/*
 * Converts, crops, rotates, scales and stores camera-frame bitmaps. Decoded JPEG-style bytes or
 * NV21 data become a Bitmap. cropRotateScale then chains a crop with either rotate or scaleRotate,
 * taking the crop rectangle from the frame metadata and camera settings. The pixel transforms copy
 * pixels into native ABGR buffers, write the result into a buffer sized for the output, and close
 * every buffer before returning. By default each transform recycles its input once a distinct
 * result exists, so callers must not reuse a bitmap they passed with recycle = true.
 */
package com.ixrerex.commons.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build

import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.frameCropRect
import com.ixrerex.commons.camera.frameRotationMatchesPreviewRotation
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import com.ixrerex.core.models.AuthorizationModel

import io.github.garvitia.libyuv.AbgrBuffer
import io.github.garvitia.libyuv.FilterMode
import io.github.garvitia.libyuv.Nv21Buffer
import io.github.garvitia.libyuv.RotateMode

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

/**
 * WEBP_LOSSY exists only from API 30; older releases fall back to the plain WEBP constant.
 */
val webpFormat: Bitmap.CompressFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    Bitmap.CompressFormat.WEBP_LOSSY
} else {
    Bitmap.CompressFormat.WEBP
}

fun applyPreviewFrameCropToHighResolutionFrame(
    frame: Frame,
    cameraSettings: CameraSettings,
    extractionArea: Rect?,
    centerCrop: Boolean = true,
    cropRect: Rect? = null
): Bitmap {
    // Maps preview coordinates to the full-resolution frame: a 4000-wide frame over a 1000-wide
    // preview gives 4.0. The flipped width is used when the frame and preview rotations differ.
    val scaleFactor = if (frame.metadata.frameRotationMatchesPreviewRotation(cameraSettings)) {
        frame.metadata.size.width.toFloat() / cameraSettings.preview.width
    } else {
        frame.metadata.size.flip().width.toFloat() / cameraSettings.preview.width
    }
    return BitmapFactory.decodeByteArray(frame.byteArray, 0, frame.byteArray.size).let { bitmap ->
        if (cropRect != null) {
            // Adding 0.5 before truncating rounds the non-negative coordinates to nearest, so left
            // 10.1 at factor 4.0 becomes 40.
            val significantPixelRoi = if (scaleFactor == 1.0f) {
                Rect(cropRect)
            } else {
                Rect(
                    (cropRect.left * scaleFactor + 0.5f).toInt(),
                    (cropRect.top * scaleFactor + 0.5f).toInt(),
                    (cropRect.right * scaleFactor + 0.5f).toInt(),
                    (cropRect.bottom * scaleFactor + 0.5f).toInt()
                )
            }
            // This path always center-crops whatever centerCrop was passed. The scaled rectangle
            // is then applied to the already cropped and rotated bitmap.
            bitmap.cropRotateScale(frame.metadata, cameraSettings, extractionArea, centerCrop = true, capture = true).crop(
                significantPixelRoi
            )
        } else if (centerCrop) {
            bitmap.cropRotateScale(frame.metadata, cameraSettings, extractionArea, centerCrop, capture = true)
        } else {
            // Without cropRect and centerCrop, the decoded bitmap is returned as is and
            // extractionArea is ignored.
            bitmap
        }
    }
}

fun Bitmap.crop(
    roi: Rect,
    recycle: Boolean = true
): Bitmap {
    val startTime = System.currentTimeMillis()
    val roiWithinBounds = Rect()
    // Left and top are clamped to 0, but the requested width is kept. A 100x100 bitmap with roi
    // (-10, 0, 50, 40) therefore yields (0, 0, 60, 40).
    roiWithinBounds.left = if (roi.left < 0) 0 else roi.left
    roiWithinBounds.top = if (roi.top < 0) 0 else roi.top
    // If the end falls past the edge, or at or before 0, the crop runs to the full bitmap width.
    // The same holds for height below.
    roiWithinBounds.right = if (roiWithinBounds.left + roi.width() <= 0 || roiWithinBounds.left + roi.width() > width) {
        width
    } else {
        roiWithinBounds.left + roi.width()
    }
    roiWithinBounds.bottom = if (roiWithinBounds.top + roi.height() <= 0 || roiWithinBounds.top + roi.height() > height) {
        height
    } else {
        roiWithinBounds.top + roi.height()
    }
    return Bitmap.createBitmap(
        this,
        roiWithinBounds.left,
        roiWithinBounds.top,
        roiWithinBounds.width(),
        roiWithinBounds.height()
    ).also {
        val elapsed = System.currentTimeMillis() - startTime

        Log.v("BitmapUtil", "Cropping to ${it.width}x${it.height} took $elapsed ms")
        // createBitmap can hand back the source object itself, and the identity check keeps that
        // bitmap alive.
        if (recycle && it != this) this.recycle()
    }
}

fun Bitmap.cropRotateScale(
    metadata: Frame.Metadata,
    cameraSettings: CameraSettings,
    extractionArea: Rect? = null,
    centerCrop: Boolean = false,
    capture: Boolean = false,
    maxSize: Int? = null,
    recycle: Boolean = true
): Bitmap {
    // The rectangle is in the unrotated bitmap's coordinates, because cropping happens before any
    // rotation.
    val roi = metadata.frameCropRect(cameraSettings, extractionArea, centerCrop, capture)
    val rotation = metadata.rotation

    Log.v(
        "BitmapUtil",
        "Cropping to $roi (${roi.width()}x${roi.height()}), rotating $rotation degrees, scaling to ${maxSize ?: "FULL"}"
    )

    return if (maxSize == null) {
        this.crop(roi, recycle).rotate(rotation, recycle)
    } else {
        crop(roi, recycle).let {
            // The target size is computed from the cropped, unrotated bitmap. scaleRotate then
            // swaps the sides for 90 or 270 degrees.
            val dstSize = it.widthHeightForMaxSize(maxSize)
            it.scaleRotate(rotation, dstSize, recycle)
        }
    }
}

fun Bitmap.getCenterCropRoi(size: Size): Rect {
    // Centers the region by splitting the spare space evenly. A 1920x1080 bitmap with size
    // 1080x1080 gives (420, 0, 1500, 1080). A larger size gives negative offsets.
    val left: Int = (width - size.width) / 2
    val top: Int = (height - size.height) / 2
    val right: Int = left + size.width
    val bottom: Int = top + size.height
    return Rect(left, top, right, bottom)
}

fun nv21ToBitmap(
    nv21Bytes: ByteArray,
    width: Int,
    height: Int
): Bitmap {
    val startTime = System.currentTimeMillis()

    // Both native buffers are closed by use blocks. The NV21 one, covering the whole frame, is
    // released before the outer block yields the bitmap.
    return AbgrBuffer.h.a(width, height).use { abgrBuffer ->
        Nv21Buffer.g.a(width, height, Rect(0, 0, width, height)).use { nv21Buffer ->
            nv21Buffer.a().put(nv21Bytes)
            nv21Buffer.b(abgrBuffer)
        }
        abgrBuffer.b()
    }.also {
        Log.v("BitmapUtil", "Bitmap creation from byte array took ${System.currentTimeMillis() - startTime} ms")
    }
}

/**
 * Returns null when opening, decrypting or decoding throws. Errors are logged, not rethrown.
 */
fun readBitmap(imagePath: String, sessionKey: AuthorizationModel.SessionKey, options: BitmapFactory.Options? = null): Bitmap? {
    var decodedBitmap: Bitmap? = null
    var inputStream: InputStream? = null
    try {
        // Bytes are decrypted with the session key's cipher as BitmapFactory reads them.
        inputStream = CipherInputStream(FileInputStream(imagePath), sessionKey.decryptCipher)
        decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options)
    } catch (e: Exception) {
        Log.printStackTrace(e)
    } finally {
        try {
            // Closed in finally so the file handle is released on both success and failure.
            inputStream?.close()
        } catch (e: IOException) {
            Log.printStackTrace(e)
        }
    }
    return decodedBitmap
}

fun Bitmap.rotate(
    rotationDegrees: Int,
    recycle: Boolean = true
): Bitmap {
    val startTime = System.currentTimeMillis()
    // Any angle other than 90, 180 or 270 maps to no rotation.
    val rotateMode = when (rotationDegrees) {
        90 -> RotateMode.ROTATE_90
        180 -> RotateMode.ROTATE_180
        270 -> RotateMode.ROTATE_270
        else -> RotateMode.ROTATE_0
    }

    // Assuming RGBA output format (which is actually ABGR on bytes level)
    val abgrBuffer = AbgrBuffer.h.a(width, height)
    copyPixelsToBuffer(abgrBuffer.a())

    // Pre-allocate Buffer that will take the rotated pixels
    val outputBuffer =
        AbgrBuffer.h.a(
            if (rotationDegrees != 0 && rotationDegrees != 180) {
                // For 90 or 270 the output dimensions swap, so 640x480 becomes 480x640.
                height
            } else {
                width
            },
            if (rotationDegrees != 0 && rotationDegrees != 180) {
                width
            } else {
                height
            }
        )

    // Rotate
    abgrBuffer.c(outputBuffer, rotateMode)
    val rotated = outputBuffer.b()

    // Close Buffers to free memory
    abgrBuffer.close()
    outputBuffer.close()
    Log.v("BitmapUtil", "Rotating by $rotationDegrees took ${System.currentTimeMillis() - startTime} ms")

    // The input is recycled only after the native buffers are closed and a distinct result exists.
    if (recycle && rotated != this) recycle()

    return rotated
}

/**
 * Failures are only logged, so a failed save leaves a partial or empty file and no signal to the
 * caller.
 */
fun saveBitmap(bitmap: Bitmap, file: File, compressFormat: Bitmap.CompressFormat, quality: Int, sessionKey: AuthorizationModel.SessionKey) {
    var output: CipherOutputStream? = null
    try {
        output = CipherOutputStream(
            FileOutputStream(file),
            sessionKey.encryptCipher
        )
        bitmap.compress(compressFormat, quality, output)
        output.flush()
    } catch (e: Exception) {
        Log.e("BitmapUtil", e)
    } finally {
        try {
            // Closing the CipherOutputStream is what finalizes the cipher and writes the last
            // block. flush alone does not complete the file.
            output?.close()
        } catch (e: IOException) {
            Log.e("BitmapUtil", e)
        }
    }
}

fun Bitmap.scale(
    dstSize: Size,
    recycle: Boolean = true
): Bitmap {
    val startTime = System.currentTimeMillis()
    val abgrBuffer = AbgrBuffer.h.a(width, height)
    copyPixelsToBuffer(abgrBuffer.a())
    // Pre-allocate Buffer that will take the scaled pixels
    val outputBuffer = AbgrBuffer.h.a(dstSize.width, dstSize.height)
    // Scale
    abgrBuffer.d(outputBuffer, FilterMode.BILINEAR)
    val scaledBitmap = outputBuffer.b()

    // Close Buffers to free memory
    abgrBuffer.close()
    outputBuffer.close()
    val elapsed = System.currentTimeMillis() - startTime

    Log.v("BitmapUtil", "Scaling to $dstSize took $elapsed ms")
    // Recycling the source is skipped if the result is the same object.
    if (recycle && scaledBitmap != this) recycle()

    return scaledBitmap

}

fun Bitmap.scaleRotate(
    rotationDegrees: Int,
    dstSize: Size,
    recycle: Boolean = true
): Bitmap {
    val startTime = System.currentTimeMillis()
    val abgrBuffer = AbgrBuffer.h.a(width, height)
    copyPixelsToBuffer(abgrBuffer.a())
    // Pre-allocate Buffer that will take the scaled pixels
    val scaledBuffer = AbgrBuffer.h.a(dstSize.width, dstSize.height)

    val rotateMode = when (rotationDegrees) {
        90 -> RotateMode.ROTATE_90
        180 -> RotateMode.ROTATE_180
        270 -> RotateMode.ROTATE_270
        else -> RotateMode.ROTATE_0
    }

    // For 90 or 270 the sides swap: dstSize 1024x768 rotated by 90 produces 768x1024.
    val rotated = AbgrBuffer.h.a(
        if (rotationDegrees != 0 && rotationDegrees != 180) {
            dstSize.height
        } else {
            dstSize.width
        },
        if (rotationDegrees != 0 && rotationDegrees != 180) {
            dstSize.width
        } else {
            dstSize.height
        })

    // Scale
    abgrBuffer.d(scaledBuffer, FilterMode.BILINEAR)
    scaledBuffer.c(rotated, rotateMode)
    val scaledBitmap = rotated.b()

    // Close Buffers to free memory
    abgrBuffer.close()
    scaledBuffer.close()
    rotated.close()

    val elapsed = System.currentTimeMillis() - startTime

    Log.v("BitmapUtil", "Scaling to $dstSize / Rotating by $rotationDegrees took $elapsed ms")
    if (recycle && scaledBitmap != this) recycle()

    return scaledBitmap

}

// Runs block with this bitmap and recycles the bitmap afterwards, also on failure
suspend fun <T> Bitmap.use(block: suspend (Bitmap) -> T): T {
    try {
        return block(this)
    } finally {
        // The isRecycled check avoids a second recycle when the block already recycled the bitmap.
        if (!isRecycled) recycle()
    }
}

/**
 * Fixes the longer side at maxSize and scales the other in proportion, truncating. 4000x3000 with
 * 1024 gives 1024x768. Square or portrait bitmaps get maxSize as height. Bitmaps smaller than
 * maxSize are scaled up.
 */
fun Bitmap.widthHeightForMaxSize(maxSize: Int) = Size(maxSize, maxSize).also {
    if (width > height) {
        it.height = (maxSize * (height.toFloat() / width)).toInt()
    } else {
        it.width = (maxSize * (width.toFloat() / height)).toInt()
    }
}
