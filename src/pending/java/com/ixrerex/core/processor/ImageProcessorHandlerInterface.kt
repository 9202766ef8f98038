package com.ixrerex.core.processor

import android.graphics.Bitmap
import android.graphics.Rect

import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame

internal interface ImageProcessorHandlerInterface {

    /**
     * Process data via current processor
     *
     * @param handleState       receives the new state, the current processor and whether the frame was newly processed
     */
    suspend fun doProcess(
        bitmap: Bitmap,
        extractionArea: Rect,
        metadata: Frame.Metadata,
        parameterInterface: ProcessorParameterInterface,
        handleState: (
            suspend (
                newState: ProcessorState,
                currentProcessor: ImageProcessorInterface,
                calledWithNewFrame: Boolean
            ) -> Unit
        )
    )

    /**
     * Advances to the next queued processor; returns true when none is left.
     */
    suspend fun finishCurrentProcessor(): Boolean

    val currentProcessor: ImageProcessorInterface?

    val processingDone: Boolean

    /**
     * Create an image processor for the given config and queue it; configs without a processor are remembered as skipped
     */
    fun initProcessorWithConfig(processorConfig: ImageProcessorConfig<*>)

    /**
     * Empties the processor queue and forgets skipped configs.
     */
    fun reset()
    fun resetCurrentProcessor()
    /**
     * Reports classifiers of skipped configs and of processors unmet by cameraSettings, and drops
     * those processors; returns false when none is left.
     */
    suspend fun selectNextProcessor(
        cameraSettings: CameraSettings,
        skipClassifier: ((String?) -> Unit)
    ): Boolean
}
