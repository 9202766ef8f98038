/*
 * Relays camera events to a CameraScanPart and a CameraScanView. Availability, errors and captured
 * frames go to the part, fallback goes to the view, and preview settings go to both.
 */
package ixrerex.core

import com.ixrerex.commons.camera.CameraCallbackInterface
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.views.CameraScanView

internal class CameraScanCallback(private val view: CameraScanView, private val cameraScanPart: CameraScanPart) : CameraCallbackInterface {
    override fun onCameraAvailable() {
        cameraScanPart.cameraAvailable()
    }

    override fun onCameraError(error: Throwable) {
        cameraScanPart.cameraError(error)
    }

    override fun onCameraFallback() {
        view.cameraFallback()
    }

    override fun onCaptureFrame(frame: Frame) {
        cameraScanPart.captureFrame(frame)
    }

    override fun onPreviewAvailable(settings: CameraSettings) {
        // Settings are stored on the view before the part is told, so the view already holds them
        // when onPreviewAvailable runs.
        view.cameraSettings = settings
        cameraScanPart.onPreviewAvailable(settings)
    }

    override fun onPreviewFrame(frame: Frame) {
        // Frames are skipped while the camera is focusing
        view.cameraManager?.let { cameraManager ->
            if (!cameraManager.focusing) {
                cameraScanPart.feedFrame(frame)
            }
        }
    }

    override fun onStopPreview() {}
}
