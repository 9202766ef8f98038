/*
 * Keeps a single SurfaceView child over the whole view and starts a camera source on that
 * surface's holder. Callers and the surface callback share the startRequested and surfaceAvailable
 * flags, and both routes go through startIfReady, which also needs cameraSource to be set. stop
 * and release do nothing when no source is set, and release drops the reference.
 */
package com.velrivex.android.shared.qrcode.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a camera source's preview in a surface filling this view. The source starts once it was
 * requested and the surface exists, whichever comes last.
 */
public class CameraSourcePreview extends ViewGroup {

    public CameraSource cameraSource;
    /**
     * Cleared only after start returns, so a start that throws leaves the request pending for the
     * next surfaceCreated.
     */
    public boolean startRequested;
    private boolean surfaceAvailable;
    private final SurfaceView surfaceView;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Set first so the startIfReady call below sees the surface as ready.
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException ignored) {
                    // The preview stays empty when the camera cannot show on this surface.
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            startRequested = false;
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child fills this view from its own origin; bounds 100..500 by 0..800 give each
            // child a 400 by 800 area at 0,0.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
