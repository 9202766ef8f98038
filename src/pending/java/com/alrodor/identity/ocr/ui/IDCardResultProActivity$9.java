/*
 * Hides the activity's loading view and removes it from layout; the shown callers post it with
 * runOnUiThread.
 */
package com.alrodor.identity.ocr.ui;

class IDCardResultProActivity$9 implements Runnable {
    final IDCardResultProActivity activity;

    public IDCardResultProActivity$9(IDCardResultProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 8 == View.GONE
        this.activity.loadingView.setVisibility(8);
    }
}
