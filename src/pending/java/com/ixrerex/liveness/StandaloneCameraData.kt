/*
 * Camera data source that owns its DaClient2 directly and stamps events and frames with wall-clock
 * milliseconds. init starts an asynchronous client load on the main scope, and until it completes
 * daClient stays null, so frame, start and stop calls do nothing on the client. Access to daClient
 * is serialized through clientLock. From the client's responses, only camera_liveness_status
 * events are kept. destroy detaches the client immediately and closes it on the background scope.
 */
package com.ixrerex.liveness

import android.content.Context
import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.camera.CameraDataSettingsModel
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.scope.ScopeProviderInterface
import ixrerex.liveness.sendEvent
import kotlinx.coroutines.launch

class StandaloneCameraData : CameraData(), DaClient2.EventHandler {

    /**
     * Re-read on every access, so each frame and event gets the current time.
     */
    override val timestamp: Long
        get() = System.currentTimeMillis()

    override fun init(
        context: Context,
        cameraDataSettingsModel: CameraDataSettingsModel,
        scopeProvider: ScopeProviderInterface
    ) {
        super.init(context, cameraDataSettingsModel, scopeProvider)

        // Short-circuit order means the library load is attempted only when the settings enable
        // camera data.
        if (cameraDataSettingsModel.enabled && Environment.loadDaClientLib(context)) {
            scopeProvider.mainScope.launch {
                loadClient(this@StandaloneCameraData, context, cameraDataSettingsModel)
            }
        }
    }

    override fun onResponse(eventView: DaClient2.EventView) {
        if (eventView.name == "camera_liveness_status") {
            // Stores a copy, not the view passed in; every other event name is ignored.
            saveEvent(eventView.copy())
        }
    }

    override fun onEventForForwarding(nativeEventPtr: Long) {
        // NO-OP
    }

    override fun sendFrame(frame: Frame) {
        synchronized(clientLock) {
            daClient?.run {
                // The empty trailing array supplies no extra entries with the frame.
                sendFrameNV21(
                    this@StandaloneCameraData.timestamp,
                    frame.byteArray,
                    frame.metadata.size.width,
                    frame.metadata.size.height,
                    frame.metadata.rotation,
                    emptyArray()
                )
            }
        }
    }

    override fun start() {
        synchronized(clientLock) {
            daClient?.run {
                start()
                sendEvent(
                    daClient = this,
                    name = "start_session",
                    timestamp = timestamp
                )
            }
            // Runs even when no client is loaded, still holding the lock.
            super.start()
        }
    }

    override fun stop() {
        // Stops in the reverse order of start: base class first, then the client.
        super.stop()
        synchronized(clientLock) {
            daClient?.stop()
        }
    }

    override fun destroy() {
        val daClient = daClient
        // Cleared before taking the lock, so frame and start calls that follow see no client.
        this.daClient = null
        synchronized(clientLock) {
            // The captured client is closed asynchronously; if there is no scope provider or
            // background scope, no close is launched.
            scopeProvider?.backgroundScope?.launch {
                closeClient(daClient)
            }
        }
        super.destroy()
    }

}
