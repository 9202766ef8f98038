/*
 * Drives a queue of image processors one frame at a time. initProcessorWithConfig turns configs
 * into queued processors through the factory. selectNextProcessor drops leading processors whose
 * camera requirements fail. doProcess runs only the head processor and hands its state to a caller
 * callback. If that callback throws, the next call replays the same state instead of processing a
 * new frame. Configs the factory could not serve are kept until the next selectNextProcessor
 * reports their classifiers as skipped.
 */
package com.ixrerex.core.processor

import android.graphics.Bitmap
import android.graphics.Rect

import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.log.Log
import com.ixrerex.core.processor.queue.ProcessorQueueInterface

internal class ImageProcessorHandler(
    private val processors: ProcessorQueueInterface,
    private val processorFactory: ImageProcessorFactoryInterface
) : ImageProcessorHandlerInterface {

    /**
     * Set when handleState threw. It makes the next doProcess reuse processor.state instead of
     * processing the new bitmap, and that call clears it again.
     */
    private var stateReplay = false
    private val skippedConfigs = arrayListOf<ImageProcessorConfig<*>>()

    override suspend fun doProcess(
        bitmap: Bitmap,
        extractionArea: Rect,
        metadata: Frame.Metadata,
        parameterInterface: ProcessorParameterInterface,
        handleState: suspend ((newState: ProcessorState, currentProcessor: ImageProcessorInterface, calledWithNewFrame: Boolean) -> Unit)
    ) {
        // This stays false on a replay, so handleState can tell a repeated state from one produced
        // by this frame.
        var calledWithNewFrame = false
        val processor = processors.peekFirst()
        val state = if (processor == null) null
        else if (stateReplay) processor.state.also { stateReplay = false }
        else (processor.process(bitmap, extractionArea, metadata, parameterInterface)).also {
            calledWithNewFrame = true
            Log.v("ImageProcessorHandler", "Processing state $it")
        }

        // fire final action for the current processor (according to state)
        if (state != null && processor != null) {
            try {
                handleState(state, processor, calledWithNewFrame)
            } catch (e: Exception) {
                // replay same state the next time
                stateReplay = true
                // The exception is rethrown after replay is marked, so the caller still sees the
                // failure.
                throw e
            }
        }
    }

    override suspend fun finishCurrentProcessor(): Boolean {
        // Returns true when moveToNext yields no further processor, meaning the queue is
        // exhausted.
        return processors.moveToNext() == null
    }

    override val currentProcessor: ImageProcessorInterface?
        get() = processors.peekFirst()

    override val processingDone: Boolean
        get() = processors.isEmpty()

    override fun initProcessorWithConfig(processorConfig: ImageProcessorConfig<*>) {
        processorFactory.createImageProcessor(processorConfig)?.let {
            processors.add(it)
            Log.d("ImageProcessorHandler", "${it.javaClass.simpleName} registered for processing")
        } ?: run {
            skippedConfigs.add(processorConfig)
            Log.d("ImageProcessorHandler", "No processor found in factory for ${processorConfig.javaClass.simpleName}")
        }
    }

    /**
     * Clears queued processors and pending skipped configs. stateReplay is left as it is.
     */
    override fun reset() {
        processors.clear()
        skippedConfigs.clear()
    }

    override fun resetCurrentProcessor() {
        currentProcessor?.reset()
    }

    override suspend fun selectNextProcessor(
        cameraSettings: CameraSettings,
        skipClassifier: ((String?) -> Unit)
    ): Boolean {
        // notify previously skipped classifier
        skippedConfigs.forEach {
            when (it) {
                is MultiImageProcessorConfig<*> -> it.images.forEach { skipClassifier(it.classifier) }
                is SingleImageProcessorConfig<*> -> skipClassifier(it.image.classifier)
            }
        }
        // Cleared so that each skipped config's classifiers are reported only once.
        skippedConfigs.clear()

        var processor = processors.peekFirst()
        // The loop stops at the first processor whose requirements pass. Each failing processor
        // reports every classifier of its images and is then dropped through moveToNext.
        while (processor != null && !processor.checkRequirements(cameraSettings)) {
            Log.w("ImageProcessorHandler", "Capabilities missing for ${processor::class.simpleName}, skipping...")
            when (processor) {
                is MultiImageProcessorInterface -> processor.images.forEach { skipClassifier(it.classifier) }
                else -> skipClassifier(processor.image.classifier)
            }
            processor = processors.moveToNext()
        }

        return processor != null
    }
}
