/*
 * Closes the owning tpsl edit screen on click and reports the click to Sensors analytics; every
 * kind value takes the same path, finish and then track.
 */
package com.obvator.poloniex.main.futures.trade.tpsl;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final FuturesPositionTpslEditActivity activity;

    public FinishClickListener(FuturesPositionTpslEditActivity futuresPositionTpslEditActivity, int i) {
        this.kind = i;
        this.activity = futuresPositionTpslEditActivity;
    }

    @Override
    public final void onClick(View view) {
        // Finishing runs before the tracking call, so the click is still reported while the screen
        // is closing.
        switch (this.kind) {
            case 0:
                this.activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                this.activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
