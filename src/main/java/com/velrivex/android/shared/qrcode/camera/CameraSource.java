package com.velrivex.android.shared.qrcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the back camera's preview into a surface and hands each preview frame to the detector. A
 * frame that arrives while the previous one is still being detected is dropped.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public Context context;
    public int previewWidth = 1024;
    public int previewHeight = 768;
    public float requestedFps = 30.0f;
    public String focusMode;
    public boolean autoFocusEnabled;
    public Detector<?> detector;

    private final Object cameraLock = new Object();
    private final AtomicBoolean detecting = new AtomicBoolean(false);
    private Camera camera;
    private ExecutorService executor;

    /** Builds a source from the settings made on [cameraSource] and the detector set here. */
    public static class Builder {
        public CameraSource cameraSource = new CameraSource();
        public Detector<?> detector;

        public CameraSource build() {
            cameraSource.detector = detector;
            return cameraSource;
        }
    }

    /** Opens the back camera and starts the preview on [holder]; a second start does nothing. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            final int width = size.width;
            final int height = size.height;
            parameters.setPreviewSize(width, height);
            int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
            if (fpsRange != null) {
                parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            }
            if (autoFocusEnabled && focusMode != null
                    && parameters.getSupportedFocusModes().contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            executor = Executors.newSingleThreadExecutor();
            final ExecutorService frameExecutor = executor;
            camera.setPreviewCallback((data, cam) -> {
                final Detector<?> target = detector;
                if (target == null || !detecting.compareAndSet(false, true)) {
                    return;
                }
                final Frame frame = new Frame();
                frame.buffer = ByteBuffer.wrap(data);
                frame.metadata = new Frame.Metadata();
                frame.metadata.width = width;
                frame.metadata.height = height;
                frameExecutor.execute(() -> {
                    try {
                        target.processFrame(frame);
                    } finally {
                        detecting.set(false);
                    }
                });
            });
            camera.startPreview();
            return this;
        }
    }

    /** Stops the preview and frees the camera; the source can be started again. */
    public void stop() {
        synchronized (cameraLock) {
            if (executor != null) {
                if (!executor.shutdownNow().isEmpty()) {
                    detecting.set(false);
                }
                executor = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }
    }

    /** Stops the camera and drops the detector. */
    public void release() {
        stop();
        detector = null;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - previewWidth) + Math.abs(size.height - previewHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        if (ranges == null) {
            return null;
        }
        // The ranges are in frames per second times 1000.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(wanted - range[0]) + Math.abs(wanted - range[1]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }
}
