/*
 * Click listener for the recharge warning dialog. For kind 0 and for any other kind alike, it
 * dismisses the dialog and then reports the click to the analytics auto-tracker.
 */
package com.obvator.poloniex.main.deposit2.currency;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class RechargeWarnDialogClickListener implements View.OnClickListener {
    /**
     * Kept per listener; 0 and all other values take separate branches with the same effect.
     */
    public final int kind;
    public final RechargeWarnDialog dialog;

    public RechargeWarnDialogClickListener(RechargeWarnDialog rechargeWarnDialog, int kind) {
        this.kind = kind;
        this.dialog = rechargeWarnDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog rechargeWarnDialog = this.dialog;
        switch (kind) {
            case 0: {
                int defaultFlag = RechargeWarnDialog.DEFAULT_FLAG;
                // The dialog is dismissed before the click is tracked.
                rechargeWarnDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int defaultFlag = RechargeWarnDialog.DEFAULT_FLAG;
                rechargeWarnDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
