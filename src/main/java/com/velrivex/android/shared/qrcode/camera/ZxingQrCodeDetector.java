/*
 * Decodes a QR code from a camera frame with ZXing. The frame's bytes become a full-frame
 * PlanarYUVLuminanceSource, HybridBinarizer binarizes it, and one shared QRCodeReader decodes it.
 * On success the text comes back in a SparseArray at key 0. When decoding fails with one of the
 * caught exceptions, the SparseArray comes back empty.
 */
package com.velrivex.android.shared.qrcode.camera;

import android.graphics.Rect;
import android.util.SparseArray;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 识别二维码的zxing封装
 *
 */
public class ZxingQrCodeDetector extends Detector<String> {

    /**
     * One reader serves every detect call on this instance, and it is reset in the finally block
     * after each attempt.
     */
    public final QRCodeReader reader = new QRCodeReader();

    public ZxingQrCodeDetector() {
    }

    /**
     * Detects features in a frame of image data, returning the detected features as a {@link SparseArray}.
     *
     * @param frame frame of image data to detect features within.
     * @return sparse array of detected features.
     */
    public final SparseArray detect(Frame frame) {
        Result result;
        // array() needs a heap buffer with an accessible backing array. ZXing reads the first
        // width*height bytes as luminance, so a 640x480 frame uses bytes 0 to 307199.
        byte[] data = frame.buffer.array();
        Frame.Metadata metadata = frame.metadata;
        int width = metadata.width;
        int height = metadata.height;

        Rect rect = new Rect(0, 0, width, height);
        PlanarYUVLuminanceSource source = null;
        try {
            source = new PlanarYUVLuminanceSource(
                    data, width, height,
                    rect.left, rect.top,
                    rect.width(), rect.height(),
                    false
            );
        } catch (Exception e) {

        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

        try {
            result = this.reader.decode(bitmap);
            String qrCodeContent = result.getText();
            SparseArray<String> sparseArray = new SparseArray<>(1);
            sparseArray.put(0, qrCodeContent);
            return sparseArray;
        } catch (ReaderException | ArrayIndexOutOfBoundsException | NullPointerException ignored) {
        } finally {
            this.reader.reset();
        }

        // Reached only after a caught failure. ReaderException covers ZXing's not-found, checksum
        // and format errors.
        return new SparseArray<>(0);
    }
}
