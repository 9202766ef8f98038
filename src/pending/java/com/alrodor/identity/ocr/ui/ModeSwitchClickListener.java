/*
 * Switches between the activity's two capture modes on each click: from shoot mode it goes to scan
 * mode, and from any other mode to shoot mode. The click is then reported to the Sensors analytics
 * helper.
 */
package com.alrodor.identity.ocr.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 模式切换点击监听器
 *
 */
class ModeSwitchClickListener implements View.OnClickListener {
    private final CardScanActivity activity;

    ModeSwitchClickListener(CardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CardScanActivity activity = this.activity;
        if (activity.mode == "shoot") {
            activity.switchToScanMode();
        } else {
            activity.switchToShootMode();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
