/*
 * Handles the exit button. It pauses scanning, logs the tap and shows a confirmation box. Confirm
 * logs a userBack event and finishes the activity with CODE_USER_BACK; cancel re-enables scanning
 * and resumes it.
 */
package com.alrodor.identity.ocr.ui;

import android.view.View;

import com.alrodor.identity.base.R;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 退出点击监听器
 *
 */
class ExitClickListener implements View.OnClickListener {
    private final CardScanActivity activity;

    ExitClickListener(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CardScanActivity activity = this.activity;
        // Scanning stays paused while the box is up and restarts only through the cancel branch
        // below.
        activity.pauseScan();
        RecordService.getInstance().recordEventBehavior(RecordLevel.LOG_INFO, "PAGER_BEHAVIOR", "exitVerifyBtn", "OCR_SCAN");
        activity.showMessageBox(activity.getResources().getString(R.string.identity_ocr_alert_title), activity.getResources().getString(R.string.identity_message_box_message_exit_restart_tip), activity.getResources().getString(R.string.identity_ocr_alert_ok_text), activity.getResources().getString(R.string.identity_ocr_alert_cancel_text), "ocr_exit_code", new CardScanActivity.MessageBoxCB() {
            @Override
            public void onConfirm() {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "closeButton");
                activity.finishWithCode("CODE_USER_BACK");
            }

            @Override
            public void onCancel() {
                // This cancel branch calls setScanEnabled before resumeScan, unlike the key-back
                // callback, which only calls resumeScan.
                activity.setScanEnabled(true);
                activity.resumeScan();
            }
        });

        // The click is reported to the Sensors analytics helper after the box has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
