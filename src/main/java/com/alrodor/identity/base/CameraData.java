/*
 * Mutable holder for one camera frame: its color and preview sizes, its pixels as a buffer or byte
 * array, and a frame mode.
 */
package com.alrodor.identity.base;

import java.nio.ByteBuffer;

public class CameraData {

    public int colorWidth;
    public int colorHeight;
    public int previewWidth;
    public int previewHeight;

    public ByteBuffer colorBuffer;
    public byte[] data;
    public int frameMode;

    /**
     * Only the sizes come from fields; buffers and frameMode are left out, and the mode, depth and
     * mirror entries print fixed 0 or false.
     */
    @Override
    public final String toString() {
        return "CameraData{" +
                ", mColorWidth=" + colorWidth +
                ", mColorHeight=" + colorHeight +
                ", mColorFrameMode=" + 0 +
                ", mDepthWidth=" + 0 +
                ", mDepthHeight=" + 0 +
                ", mPreviewWidth=" + previewWidth +
                ", mPreviewHeight=" + previewHeight +
                ", mMirror=" + false +
                '}';
    }
}
