/*
 * Callbacks for a general OCR error dialog. Retry logs and then clears the running flag, reapplies
 * the current type, resets the scan and restarts capture. Cancel finishes with CODE_USER_BACK.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

class CardScanActivity$7 implements CardScanActivity.MessageBoxCB {
    public final CardScanActivity this$0;

    public CardScanActivity$7(CardScanActivity arg1) {
        super();
        this.this$0 = arg1;
    }

    @Override
    public final void onConfirm() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRError", new String[]{"status", "retry_onOK"});
        this.this$0.ocrRunning.set(false);
        this.this$0.setOcrType(this.this$0.ocrType);
        // resetScan is a static helper given the activity, and it runs before startCapture so
        // capture begins from a reset scan state.
        CardScanActivity.resetScan(this.this$0);
        this.this$0.startCapture();
    }

    @Override
    public final void onCancel() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", new String[]{"type", "closeButton"});
        this.this$0.finishWithCode("CODE_USER_BACK");
    }
}
