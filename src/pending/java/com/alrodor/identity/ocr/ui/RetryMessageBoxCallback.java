/*
 * Message box callback whose confirm finishes the activity with the stored message through
 * finishWithResult; cancel does nothing and leaves the screen as it is.
 */
package com.alrodor.identity.ocr.ui;

/**
 * 重试回调
 * <br/><br/>
 *
 */
class RetryMessageBoxCallback implements CardScanActivity.MessageBoxCB {
    private final CardScanActivity activity;
    private final String message;

    RetryMessageBoxCallback(CardScanActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        activity.finishWithResult(message);
    }

    @Override
    public void onCancel() {

    }
}
