/*
 * When run, sets the stored text on the activity's tip view. If getTipView returns null, the text
 * is dropped.
 */
package com.alrodor.identity.ocr.ui;

import android.widget.TextView;

/**
 * 设置文字Runnable
 *
 */
class SetTextRunnable implements Runnable {
    private final CardScanActivity activity;
    private final String text;

    SetTextRunnable(CardScanActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        TextView tip = activity.getTipView();
        if (tip != null) {
            tip.setText(text);
        }
    }
}
