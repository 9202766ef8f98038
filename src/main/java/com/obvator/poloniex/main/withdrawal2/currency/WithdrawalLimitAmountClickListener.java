/*
 * Click listener that dismisses the WithdrawalLimitAmountDialog given at construction, then
 * reports the clicked view through SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WithdrawalLimitAmountClickListener implements View.OnClickListener {
    public final int type;
    public final WithdrawalLimitAmountDialog dialog;

    public WithdrawalLimitAmountClickListener(WithdrawalLimitAmountDialog withdrawalLimitAmountDialog, int type) {
        this.type = type;
        this.dialog = withdrawalLimitAmountDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // This call runs only if dismiss returns without throwing, so a failed dismiss means the
        // click goes unreported.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
