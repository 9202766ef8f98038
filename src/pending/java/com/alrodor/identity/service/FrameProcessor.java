/*
 * Turns a captured IDFrame into an upright, horizontally mirrored Bitmap no wider than 480 and
 * hands that one Bitmap to a callback method chosen by frameType. run calls conv2Bitmap once, then
 * shares the result with each registered callback, and does nothing when conversion yields null.
 * Conversion decodes NV21 through a JPEG round trip, copies RGBA bytes, or packs RGB triples. It
 * then rotates, mirrors and scales, recycling each intermediate it replaces. Along the way new
 * bitmaps' identity keys are appended to the static HandlerThreadPool.trackedBitmapKeys list, and
 * each lookup that misses adds an entry to untrackedBitmapHits, so both lists are shared across
 * instances.
 */
package com.alrodor.identity.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alrodor.identity.base.IdentityFaceCallback;
import com.alrodor.identity.base.algorithm.IDFrame;
import com.alrodor.identity.base.thread.HandlerThreadPool;
import com.alrodor.identity.service.utils.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * 从 {@link IDFrame} 还原 Bitmap（旋转、水平镜像、按最大 480 的目标宽度缩放），
 * 再按 frameType 分发给所有 {@link IdentityFaceCallback}。
 */
public final class FrameProcessor implements Runnable {
    public final IdentityFaceService service;
    public final IDFrame frame;

    public FrameProcessor(IdentityFaceService service, IDFrame frame) {
        this.service = service;
        this.frame = frame;
    }

    @Override
    public void run() {
        Bitmap frameBitmap = conv2Bitmap(frame);
        if (frameBitmap != null) {
            for (IdentityFaceCallback cb : service.identityFaceCallbacks) {
                // The chain is evaluated per callback; a frameType outside 1–7 matches no branch,
                // so no callback hears about that frame.
                if (frame.frameType == 2) {
                    cb.onHeadImage(frameBitmap);
                } else if (frame.frameType == 3) {
                    cb.onPhotoCaptured(frameBitmap);
                } else if (frame.frameType == 1) {
                    cb.onFrameReady(frameBitmap);
                } else if (frame.frameType == 4) {
                    cb.onSnapshot(frameBitmap);
                } else if (frame.frameType == 5) {
                    cb.onLivenessImage(frameBitmap);
                } else if (frame.frameType == 6) {
                    cb.onKeyFrame(frameBitmap);
                } else if (frame.frameType == 7) {
                    cb.onBestFrame(frameBitmap);
                }
            }
        }
    }

    /**
     * Returns null for a null frame, an unmapped frameMode, a mapped format with no decode branch
     * (1, 2 or 6), or a failed decode. Modes 4 and 6 share format 4, and mode 5 maps to 6.
     */
    private static Bitmap conv2Bitmap(IDFrame frame) {
        if (frame == null) {
            return null;
        }
        int format;
        switch (frame.frameMode) {
            case 0:
                format = 0;
                break;
            case 1:
                format = 1;
                break;
            case 2:
                format = 2;
                break;
            case 3:
                format = 3;
                break;
            case 4:
            case 6:
                format = 4;
                break;
            case 5:
                format = 6;
                break;
            default:
                format = -1;
                break;
        }
        if (format < 0) {
            return null;
        }
        byte[] data = frame.data;
        int width = frame.width;
        int height = frame.height;
        Bitmap bitmap;
        if (format == 0) {
            // NV21：先压成 JPEG 再解码
            checkTracked(md5Hex(data));
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG round trip as close to the NV21 source as the encoder
            // allows, and the rect covers the whole frame.
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            bitmap = null;
            // Catching Error also covers an OutOfMemoryError thrown by decodeByteArray, and the
            // null bitmap then ends the conversion below.
            try {
                byte[] jpeg = stream.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            } catch (Error e) {
                // 解码失败时 bitmap 保持 null
            }
            track(bitmap);
        } else if (format == 3) {
            // RGBA 像素直接拷贝
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // copyPixelsFromBuffer needs at least width×height×4 bytes from position 0 and throws
            // if the buffer is shorter.
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
        } else if (format == 4) {
            // rgbToPixels returns null only for empty data. createBitmap then reads width×height
            // ints from offset 0 with stride width.
            int[] pixels = rgbToPixels(data);
            if (pixels != null) {
                bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        }
        bitmapKey(bitmap);

        int rotation = frame.rotation;
        checkTracked(bitmapKey(bitmap));
        Matrix rotateMatrix = new Matrix();
        // setRotate takes degrees. createBitmap shifts the rotated result back into positive
        // bounds, so 90 on a 640×480 bitmap yields 480×640.
        rotateMatrix.setRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, false);
        track(rotated);
        // With rotation 0 and an immutable decoded source, createBitmap may hand back the same
        // object, so the source is recycled only when a different object came back.
        if (!rotated.equals(bitmap)) {
            bitmap.recycle();
        }

        // 水平镜像
        checkTracked(bitmapKey(rotated));
        Matrix mirrorMatrix = new Matrix();
        // In row-major 3×3 form the -1 in the x-scale slot flips left to right. createBitmap
        // re-translates the result so it stays in bounds.
        mirrorMatrix.setValues(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
        Bitmap mirrored = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(),
                mirrorMatrix, true);
        // The mirror matrix is never identity, so createBitmap builds a new bitmap and the rotated
        // one can be recycled without a check.
        rotated.recycle();
        track(mirrored);
        if (mirrored == null) {
            return null;
        }

        // Worked example: a mirrored width of 640 caps targetWidth at 480, so scale is 0.75 and
        // 640×480 becomes 480×360; widths of 480 or less keep their own width.
        int targetWidth = 480;
        if (mirrored.getWidth() <= 480) {
            targetWidth = mirrored.getWidth();
        }
        // The check uses the frame's source width. A 320-wide frame with rotation 0 returns here
        // unscaled, while after a 90-degree turn the widths differ and the path below runs with
        // scale 1.0.
        if (targetWidth == frame.width) {
            return mirrored;
        }
        checkTracked(bitmapKey(mirrored));
        int mirroredWidth = mirrored.getWidth();
        int mirroredHeight = mirrored.getHeight();
        float scale = (float) targetWidth / mirroredWidth;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        // Filtering is on so that downscaling is smoothed rather than nearest-neighbour sampled.
        Bitmap scaled = Bitmap.createBitmap(mirrored, 0, 0, mirroredWidth, mirroredHeight, scaleMatrix, true);
        if (scaled != mirrored) {
            mirrored.recycle();
        }
        track(scaled);
        return scaled;
    }

    /**
     * RGB 三字节打包为不透明 ARGB 像素；长度不是 3 的倍数时，末尾补一个黑色像素。
     */
    private static int[] rgbToPixels(byte[] data) {
        // Example: 7 bytes give count 3. Bytes 0–5 become two pixels, the last slot is opaque
        // black, and byte 6 is never read.
        int length = data.length;
        if (length == 0) {
            return null;
        }
        boolean hasRemainder = length % 3 != 0;
        int count = length / 3 + (hasRemainder ? 1 : 0);
        int[] pixels = new int[count];
        if (hasRemainder) {
            for (int i = 0; i < count - 1; i++) {
                int offset = i * 3;
                // The first byte goes to bits 16–23, the second to 8–15 and the third to 0–7.
                // Alpha is forced to 0xff so each pixel is opaque.
                pixels[i] = ByteUtil.toInt(data[offset]) << 16
                        | ByteUtil.toInt(data[offset + 1]) << 8
                        | ByteUtil.toInt(data[offset + 2]) | 0xff000000;
            }
            pixels[count - 1] = 0xff000000;
        } else {
            for (int i = 0; i < count; i++) {
                int offset = i * 3;
                pixels[i] = ByteUtil.toInt(data[offset]) << 16
                        | ByteUtil.toInt(data[offset + 1]) << 8
                        | ByteUtil.toInt(data[offset + 2]) | 0xff000000;
            }
        }
        return pixels;
    }

    /**
     * Each digest byte is formatted as two hex digits (Formatter treats a negative Byte as
     * unsigned), then the whole string is lowercased, giving 32 lowercase characters.
     */
    private static String md5Hex(byte[] input) {
        StringBuilder builder = new StringBuilder();
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(input);
        } catch (NoSuchAlgorithmException e) {
            // 无 MD5 时返回空串
        }
        if (digest != null) {
            for (byte value : digest.digest()) {
                builder.append(String.format("%02X", value));
            }
        }
        return builder.toString().toLowerCase();
    }

    /**
     * 以 identityHashCode 的 MD5 作为 Bitmap 的标识键。
     */
    private static String bitmapKey(Bitmap bitmap) {
        // The key comes from object identity, not pixels, so two bitmaps with equal content still
        // get different keys unless their identity hashes coincide.
        return md5Hex(String.valueOf(System.identityHashCode(bitmap)).getBytes());
    }

    private static void track(Bitmap bitmap) {
        // Appends without checking for duplicates, so the list grows by one entry per call.
        HandlerThreadPool.trackedBitmapKeys.add(bitmapKey(bitmap));
    }

    /**
     * 标识键不在已记录列表中时，记一次未命中。
     */
    private static void checkTracked(String key) {
        // Raw-typed list whose entries are cast to String; the lookup is a linear scan, so its
        // cost grows with the number of tracked keys.
        ArrayList keys = HandlerThreadPool.trackedBitmapKeys;
        for (int i = 0; i < keys.size(); i++) {
            if (((String) keys.get(i)).equals(key)) {
                return;
            }
        }
        // Each miss appends the value 1, so the list's size equals the number of misses.
        HandlerThreadPool.untrackedBitmapHits.add(Integer.valueOf(1));
    }
}
