/*
 * Handles the two buttons of an OCR result alert that carries a config name and a caller callback.
 * Each button logs its own action and then a close event under that config name, runs the
 * callback, and then re-enables the activity's input and buttons and clears its alertShowing flag.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.IdentityAlertOverlay;
import com.alrodor.identity.platform.log.RecordService;

class IDCardResultProActivity$7 implements IdentityAlertOverlay.CommAlertOverlayListener {
    final IDCardResultProActivity activity;
    final String configName;
    final IDCardResultProActivity.MessageBoxCB callback;

    public IDCardResultProActivity$7(IDCardResultProActivity activity, String str, IDCardResultProActivity.MessageBoxCB callback) {
        this.activity = activity;
        this.configName = str;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        RecordService.recordOcrAlertConfirm(this.configName, "OCR_RESULT");
        RecordService.recordOcrAlertClose(this.configName, "OCR_RESULT");
        // The callback runs before input is re-enabled, so it still sees the activity locked with
        // alertShowing true.
        this.callback.onConfirm();
        this.activity.setInputEnabled(true);
        this.activity.setButtonsEnabled(true);
        this.activity.alertShowing = false;
    }

    @Override
    public void onCancel() {
        RecordService.recordOcrAlertCancel(this.configName, "OCR_RESULT");
        RecordService.recordOcrAlertClose(this.configName, "OCR_RESULT");
        this.callback.onCancel();
        this.activity.setInputEnabled(true);
        this.activity.setButtonsEnabled(true);
        this.activity.alertShowing = false;
    }
}
