/*
 * Adapts the generic processor entry point to a simpler overload that takes only a take-image
 * flag, so implementers write just that overload.
 */
package ixrerex.core

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.processor.ImageProcessorInterface
import com.ixrerex.core.processor.ProcessorParameterInterface
import com.ixrerex.core.processor.ProcessorState

internal interface BooleanFlagImageProcessor : ImageProcessorInterface {
    override fun process(bitmap: Bitmap, extractionArea: Rect, metadata: Frame.Metadata, parameterInterface: ProcessorParameterInterface): ProcessorState {
        // Parameters that are not ManualParameters make takeImage default to false.
        return process(bitmap, extractionArea, metadata, (parameterInterface as? ManualParameters)?.takeImage ?: false)
    }

    /**
     * The parameters here are nullable, though the delegating overload above passes non-null
     * bitmap, rect and metadata.
     */
    fun process(image: Bitmap?, cropRect: Rect?, metadata: Frame.Metadata?, takeImage: Boolean): ProcessorState
}
