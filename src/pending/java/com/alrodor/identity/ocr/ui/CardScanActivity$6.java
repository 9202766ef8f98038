/*
 * Callbacks for the OCR network error dialog. Confirm logs a retry and calls startOcr(true)
 * directly, without the reset and recapture the other error dialogs run. Cancel logs an
 * error-level back event and finishes with CODE_USER_BACK.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

class CardScanActivity$6 implements CardScanActivity.MessageBoxCB {
    public final CardScanActivity this$0;

    public CardScanActivity$6(CardScanActivity arg1) {
        super();
        this.this$0 = arg1;
    }

    @Override
    public final void onConfirm() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRNetError", new String[]{"status", "retry_onOK"});
        this.this$0.startOcr(true);
    }

    @Override
    public final void onCancel() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "userBack", new String[]{"type", "ocrNetError_onCancel"});
        this.this$0.finishWithCode("CODE_USER_BACK");
    }
}
