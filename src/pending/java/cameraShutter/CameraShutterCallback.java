/*
 * Forwards every camera shutter event to the static Camera1Manager.a() call, keeping no state of
 * its own.
 */
package cameraShutter;

import android.hardware.Camera;

import com.ixrerex.commons.camera.Camera1Manager;

/**
 * 相机快门回调，转交给 Camera1Manager
 */
public final class CameraShutterCallback implements Camera.ShutterCallback {

    @Override
    public final void onShutter() {
        Camera1Manager.a();
    }
}
