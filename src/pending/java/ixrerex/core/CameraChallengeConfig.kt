/*
 * Carries camera-challenge settings for one credential part: manual-mode and upload flags, a
 * classifier, and separate exposure, focus and white-balance parameters.
 */
package ixrerex.core

import com.ixrerex.core.model.StaticModel
import com.ixrerex.sdk.enums.IxrerexCredentialPart

data class CameraChallengeConfig(
    val part: IxrerexCredentialPart,
    val manualEnabled: Boolean,
    val uploadImages: Boolean,
    val classifier: String,
    val exposure: CameraChallengePart,
    val focus: CameraChallengePart,
    val whiteBalance: CameraChallengePart
) : StaticModel {

    companion object

}
