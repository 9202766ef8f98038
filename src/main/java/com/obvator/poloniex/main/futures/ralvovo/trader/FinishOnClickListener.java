/*
 * Click listener that finishes a ProfitShareDetailDialogActivity and then reports the click
 * through SensorsDataAutoTrackHelper. The stored mode selects a switch branch, but all three
 * branches do the same two steps, so every mode value behaves alike.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FinishOnClickListener implements View.OnClickListener {
    /**
     * Chooses among case 0, case 1 and the default; any other integer also lands in the default.
     */
    public final int mode;
    public final ProfitShareDetailDialogActivity activity;

    public FinishOnClickListener(ProfitShareDetailDialogActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Activity target = this.activity;
        switch (i) {
            case 0:
                ProfitShareDetailDialogActivity.Companion companion = ProfitShareDetailDialogActivity.Companion;
                // finish only marks the activity to close, so onClick keeps running and the
                // tracking call after it still happens.
                target.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ProfitShareDetailDialogActivity.Companion companion2 = ProfitShareDetailDialogActivity.Companion;
                target.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ProfitShareDetailDialogActivity.Companion companion3 = ProfitShareDetailDialogActivity.Companion;
                target.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
