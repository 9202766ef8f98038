/*
 * Callbacks for the OCR error dialog. Confirm retries the same page: it clears the running flag,
 * reapplies the current OCR type, resets the scan and restarts capture. Cancel closes the activity
 * with the ID-type error code.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

class CardScanActivity$25 implements CardScanActivity.MessageBoxCB {
    public final CardScanActivity this$0;

    public CardScanActivity$25(CardScanActivity arg1) {
        super();
        this.this$0 = arg1;
    }

    @Override
    public final void onConfirm() {
        // Cleared before the restart so the flag no longer marks an OCR pass as running when
        // capture begins again.
        this.this$0.ocrRunning.set(false);
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRError", new String[]{"status", "retry_onOK"});
        this.this$0.setOcrType(this.this$0.ocrType);
        CardScanActivity.resetScan(this.this$0);
        this.this$0.startCapture();
    }

    @Override
    public final void onCancel() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", new String[]{"type", "closeButton"});
        this.this$0.finishWithCode("CODE_OCR_ID_TYPE_ERROR");
    }
}
