/*
 * Frees a native buffer through the libyuv binding when the task runs, so the release can be
 * handed to whatever runs the Runnable.
 */
package app.media.yuv;

import io.github.garvitia.libyuv.Yuv;

import java.nio.ByteBuffer;

public final class NativeBufferFreeTask
implements Runnable {
    public final int action;

    public final ByteBuffer buffer;

    public NativeBufferFreeTask(ByteBuffer byteBuffer, int n) {
        this.action = n;
        this.buffer = byteBuffer;
    }

    @Override
    public final void run() {
        // After this call the buffer's native memory is released, so it must not be used once run
        // returns.
        Yuv.INSTANCE.freeNativeBuffer(this.buffer);
    }
}
