// Stands in for the identity-verification SDK's camera helper com.ixrerex.camerax.CameraXManager (an outside SDK no
// registry serves). Only the resolution filters its callers use; no camera is opened here.
package com.ixrerex.camerax

import com.ixrerex.commons.camera.Size

class CameraXManager(val targetSize: Size) {

    companion object {
        /** Keeps the camera sizes that cover [target] once turned by [rotationDegrees], smallest first. */
        @JvmStatic
        fun d(target: Size, supportedSizes: List<android.util.Size>, rotationDegrees: Int): List<android.util.Size> {
            val turned = rotationDegrees % 180 != 0
            val width = if (turned) target.height else target.width
            val height = if (turned) target.width else target.height
            return supportedSizes.filter { it.width >= width && it.height >= height }.sortedBy { it.width * it.height }
        }

        /** The same choice for the manager's own target size. */
        @JvmStatic
        fun b(manager: CameraXManager, supportedSizes: List<android.util.Size>, rotationDegrees: Int): List<android.util.Size> =
            d(manager.targetSize, supportedSizes, rotationDegrees)
    }
}
