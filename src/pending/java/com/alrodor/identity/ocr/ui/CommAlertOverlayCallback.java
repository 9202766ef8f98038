/*
 * Connects the alert overlay's confirm and cancel buttons to a MessageBoxCB. Each choice and the
 * close are logged under the given alert type, then the activity's buttons and alert flag are
 * restored. Confirm always restarts detection; cancel restarts it only when no capture is in
 * progress.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.IdentityAlertOverlay;
import com.alrodor.identity.platform.log.RecordService;

/**
 * CommAlertOverlay监听器
 *
 */
class CommAlertOverlayCallback implements IdentityAlertOverlay.CommAlertOverlayListener {
    private final CardScanActivity activity;
    private final String alertType;
    private final CardScanActivity.MessageBoxCB callback;

    CommAlertOverlayCallback(CardScanActivity activity, String alertType, CardScanActivity.MessageBoxCB callback) {
        this.activity = activity;
        this.alertType = alertType;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The caller's callback runs before the activity state is reset, so at that point
        // isAlertShowing is still true and the buttons are still in their previous state.
        RecordService.recordOcrAlertConfirm(alertType);
        RecordService.recordOcrAlertClose(alertType);
        callback.onConfirm();
        CardScanActivity activity = this.activity;
        activity.setButtonsEnabled(true);
        activity.isAlertShowing = false;
        CardScanActivity.restartDetection(activity);
    }

    @Override
    public void onCancel() {
        RecordService.recordOcrAlertCancel(alertType);
        RecordService.recordOcrAlertClose(alertType);
        callback.onCancel();
        CardScanActivity activity = this.activity;
        activity.setButtonsEnabled(true);
        activity.isAlertShowing = false;
        // TakePhotoClickListener sets isCapturing before capturing, so cancelling an alert during
        // a capture leaves detection stopped.
        if (!activity.isCapturing.get()) {
            CardScanActivity.restartDetection(activity);
        }
    }
}
