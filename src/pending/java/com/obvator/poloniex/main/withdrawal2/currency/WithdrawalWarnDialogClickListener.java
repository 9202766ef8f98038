/*
 * Click listener for WithdrawalWarnDialog buttons, where type 0 and every other type both dismiss
 * the dialog and then report the click to the analytics tracker.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WithdrawalWarnDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the branch, but both branches act alike, so any value gives the same result.
     */
    public final int type;
    public final WithdrawalWarnDialog dialog;

    public WithdrawalWarnDialogClickListener(WithdrawalWarnDialog withdrawalWarnDialog, int i) {
        this.type = i;
        this.dialog = withdrawalWarnDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int closeValue = WithdrawalWarnDialog.zeroValue;
                // The dialog is dismissed before tracking, so the click is still recorded after it
                // is gone.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int defaultValue = WithdrawalWarnDialog.zeroValue;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
