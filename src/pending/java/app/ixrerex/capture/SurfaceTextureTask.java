/*
 * Packages a call on an S2 instance with a surface texture and its size so it can run later as a
 * Runnable.
 */
package app.ixrerex.capture;

import android.graphics.SurfaceTexture;

import ixrerex.core.S2;

public final class SurfaceTextureTask implements Runnable {
    public final int action;

    public final int height;

    public final S2 processor;

    public final SurfaceTexture texture;

    public final int width;

    public SurfaceTextureTask(S2 s2, SurfaceTexture surfaceTexture, int n, int n2, int n3) {
        this.action = n3;
        this.processor = s2;
        this.texture = surfaceTexture;
        this.width = n;
        this.height = n2;
    }

    @Override
    public final void run() {
        // Action 0 calls S2.b and any other value calls S2.a. Both receive the same instance,
        // texture, width and height captured at construction.
        switch (this.action) {
            case 0: {
                S2.b(this.processor, this.texture, this.width, this.height);
                return;
            }
            default: {
                S2.a(this.processor, this.texture, this.width, this.height);
            }
        }
    }
}
