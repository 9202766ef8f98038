package com.velrivex.android.shared.qrcode.camera;

import java.nio.ByteBuffer;

/**
 * An object that describes an individual image frame. {@link #buffer} is the
 * YUV-encoded image data contained in the frame.
 */
public class Frame {

    /**
     * A {@link ByteBuffer} containing the image data of the frame.
     */
    public ByteBuffer buffer;

    /**
     * Metadata for the captured image.
     */
    public Metadata metadata;

    /**
     * Width and height are in pixels and must describe the same image the bytes in buffer hold.
     */
    public static class Metadata {

        public int width;
        public int height;
        /** Clockwise rotation of the image in degrees (0, 90, 180 or 270). */
        public int rotation;
    }

    public static class Builder {
    }
}
