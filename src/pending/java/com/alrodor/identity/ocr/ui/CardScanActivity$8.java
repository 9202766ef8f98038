/*
 * Callbacks for the poor-picture-quality dialog. Confirm logs the retry and captures the same page
 * again through the same clear-flag, reapply-type, reset and start sequence. Cancel finishes with
 * CODE_MISS_KEY_INFO.
 */
package com.alrodor.identity.ocr.ui;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

class CardScanActivity$8 implements CardScanActivity.MessageBoxCB {
    public final CardScanActivity this$0;

    public CardScanActivity$8(CardScanActivity arg1) {
        super();
        this.this$0 = arg1;
    }

    @Override
    public final void onConfirm() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRPictureQualityNotGood", new String[]{"status", "retry_onOK"});
        this.this$0.ocrRunning.set(false);
        // Passing the current ocrType back to setOcrType keeps the same page selected for the
        // retry.
        this.this$0.setOcrType(this.this$0.ocrType);
        CardScanActivity.resetScan(this.this$0);
        this.this$0.startCapture();
    }

    @Override
    public final void onCancel() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", new String[]{"type", "closeButton"});
        this.this$0.finishWithCode("CODE_MISS_KEY_INFO");
    }
}
