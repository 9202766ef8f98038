/*
 * Runs one step of manual picture processing for a frame. If the image processor selects a next
 * processor, the frame is turned into a bitmap and handed to it with a ProcessCallback. If no
 * processor is left, the client gets success and a null result once processing is done, and
 * failure otherwise. Any exception is logged and reported as failure.
 */
package ixrerex.core

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.log.Log
import com.ixrerex.core.extraction.manual.ManualPictureClient
import kotlin.jvm.internal.Ref

internal class ManualPictureProcessCoroutine(
    private val client: ManualPictureClient,
    private val frame: Frame,
    private val settings: CameraSettings,
    private val rect: Rect
) {

    suspend fun run() {
        // These holders are shared with ProcessCallback, so the callback sees the bitmap and can
        // change whether the finally block recycles it.
        val bitmapRef = Ref.ObjectRef<Bitmap?>()
        val recylceImageRef: Ref.BooleanRef = Ref.BooleanRef().apply { element = true }

        try {
            val callback = ManualProcessorCallback(client)
            if (client.imageProcessor.selectNextProcessor(settings, callback)) {
                bitmapRef.element = client.convertFrameToBitmap(frame, settings, rect)

                client.imageProcessor.doProcess(
                    bitmapRef.element, rect, frame.metadata,
                    ManualParameters(client.manualParametersRef.get()),
                    ProcessCallback(client, frame, settings, rect, bitmapRef, recylceImageRef)
                )
            } else if (client.imageProcessor.processingDone) {
                client.setResult(true)

                client.publishResult(null)
            } else {
                client.setResult(false)
            }
        } catch (e: Exception) {
            Log.e("ManualPictureClient", e)
            client.setResult(false)
        } finally {
            // The flag starts true, so a converted bitmap is recycled unless it was cleared,
            // including after an exception.
            if (recylceImageRef.element) {
                val bitmap: Bitmap? = bitmapRef.element
                if (bitmap != null) {
                    bitmap.recycle()
                }
            }
        }
    }
}
