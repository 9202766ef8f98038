/*
 * Stops the scan overlay's animator and resets the overlay. It does nothing if the scan view or
 * its animator is null.
 */
package com.alrodor.identity.ocr.ui;

import android.animation.ValueAnimator;

import com.alrodor.identity.ocr.IdentityScanView;

/**
 * 取消任务
 *
 */
class StopAnimationRunnable implements Runnable {
    private final CardScanActivity activity;

    StopAnimationRunnable(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IdentityScanView overlay = this.activity.scanView;
        if (overlay != null) {
            ValueAnimator valueAnimator = overlay.animator;
            if (valueAnimator != null) {
                // The update listeners are removed before cancel, so none of them fires again once
                // this runs.
                valueAnimator.removeAllUpdateListeners();
                overlay.animator.cancel();
                overlay.reset();
            }
        }
    }
}
