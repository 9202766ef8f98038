/*
 * Dialog callbacks where cancel does nothing. Confirm goes through onOK, which only restarts
 * capture, without clearing the running flag or resetting the scan.
 */
package com.alrodor.identity.ocr.ui;

class CardScanActivity$9 implements CardScanActivity.MessageBoxCB {
    public final CardScanActivity this$0;

    public CardScanActivity$9(CardScanActivity arg1) {
        super();
        this.this$0 = arg1;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        onOK();
    }

    public final void onOK() {
        this.this$0.startCapture();
    }
}
