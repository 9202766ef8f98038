/*
 * Handles a card found by the detector: it clears the scan overlay, then passes the bitmap and its
 * Attr to handleCardImage with the flag true. The take-photo button, by contrast, passes false and
 * no Attr.
 */
package com.alrodor.identity.ocr.ui;

import android.graphics.Bitmap;

import com.alrodor.identity.base.algorithm.doc.Attr;

import java.util.Arrays;
import java.util.Objects;

/**
 * 检测到卡片Runnable
 *
 */
class DetectedCardRunnable implements Runnable {
    private final CardScanActivity activity;
    private final Bitmap bitmap;
    private final Attr attr;

    DetectedCardRunnable(CardScanActivity activity, Bitmap bitmap, Attr attr) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.attr = attr;
    }

    @Override
    public void run() {
        Bitmap bitmap = this.bitmap;
        Objects.toString(bitmap);
        bitmap.getHeight();
        bitmap.getWidth();
        Attr attr = this.attr;
        Arrays.toString(attr.points);
        CardScanActivity activity = this.activity;
        activity.getScanOverlay().reset();
        CardScanActivity.handleCardImage(activity, bitmap, true, attr);
    }
}
