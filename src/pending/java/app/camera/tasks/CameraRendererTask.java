/*
 * Runs as a Runnable that calls one of two static CameraRenderer methods with the held renderer: b
 * for variant 0, and a for any other variant.
 */
package app.camera.tasks;

import com.ixrerex.commons.camera.renderer.CameraRenderer;

public final class CameraRendererTask implements Runnable {
    public final int variant;

    public final CameraRenderer renderer;

    public CameraRendererTask(CameraRenderer renderer, int variant) {
        this.variant = variant;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                CameraRenderer.b(renderer);
                return;
            default:
                CameraRenderer.a(renderer);
                return;
        }
    }
}
