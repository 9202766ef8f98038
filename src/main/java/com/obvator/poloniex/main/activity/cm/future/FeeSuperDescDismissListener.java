/*
 * Click handler that closes the FeeSuperDescDialog it was built with and then reports the clicked
 * view to Sensors Data click tracking.
 */
package com.obvator.poloniex.main.activity.cm.future;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FeeSuperDescDismissListener implements View.OnClickListener {
    public final int type;
    public final FeeSuperDescDialog dialog;

    public FeeSuperDescDismissListener(FeeSuperDescDialog feeSuperDescDialog, int i) {
        this.type = i;
        this.dialog = feeSuperDescDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        FeeSuperDescDialog feeSuperDescDialog = this.dialog;
        // Type 0 and every other value run the same steps, so the type changes no behaviour;
        // dismissing always comes before tracking.
        switch (i) {
            case 0:
                feeSuperDescDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                feeSuperDescDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
