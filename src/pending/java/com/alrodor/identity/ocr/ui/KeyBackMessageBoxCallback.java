/*
 * Callback for the box shown when the back key is pressed. Confirm logs a keyBack userBack event
 * and finishes with CODE_USER_BACK. Cancel only resumes scanning, without the setScanEnabled call
 * that the exit button's cancel makes.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

/**
 * 按下退出键回调
 * <br/><br/>
 *
 */
class KeyBackMessageBoxCallback implements CardScanActivity.MessageBoxCB {
    private final CardScanActivity activity;

    KeyBackMessageBoxCallback(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "keyBack");
        activity.finishWithCode("CODE_USER_BACK");
    }

    @Override
    public void onCancel() {
        activity.resumeScan();
    }
}
