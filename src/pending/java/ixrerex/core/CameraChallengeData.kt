/*
 * Holds a built camera challenge: flags and classifier plus the ordered challenge images; defaults
 * are manual on, no upload, empty classifier, no images.
 */
package ixrerex.core

import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.processor.ProcessorImage

data class CameraChallengeData(
    val manualEnabled: Boolean = true,
    val uploadImages: Boolean = false,
    val classifier: String = "",
    val images: List<ProcessorImage.ChallengeImage> = emptyList()
) : StaticModel
