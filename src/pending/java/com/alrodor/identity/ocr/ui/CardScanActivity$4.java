/*
 * Callbacks for the capture timeout dialog. Cancel does nothing. Confirm logs the exit and passes
 * the activity's result handler a message whose obj is "CODE_OUT_TIME".
 */
package com.alrodor.identity.ocr.ui;

import android.os.Message;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

class CardScanActivity$4 implements CardScanActivity.MessageBoxCB {
    public final CardScanActivity this$0;

    public CardScanActivity$4(CardScanActivity arg1) {
        super();
        this.this$0 = arg1;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "cardScanOutTime", new String[]{"status", "exit_onOK"});
        // Only obj is set, so what and the arg fields keep their default values.
        Message message = new Message();
        message.obj = "CODE_OUT_TIME";
        this.this$0.handleResult(message);
    }
}
