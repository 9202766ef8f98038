/*
 * Drives the dialog that sets how a withdrawal fee is charged: selection buttons record a
 * WithdrawalFeeType in the dialog and highlight it, and a confirm button hands the recorded type
 * to the dialog's listener. The pending choice lives in the dialog's feeType field, which every
 * listener of this class on that dialog shares, so confirming delivers whichever type was clicked
 * last.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs;

import android.view.View;

import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFeeType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WithdrawalFeeClickListener implements View.OnClickListener {
    // 0 and 1 pick a fee type, 2 confirms it, any other value dismisses
    public final int type;
    public final WithdrawalArrivedSetDialog dialog;

    public WithdrawalFeeClickListener(WithdrawalArrivedSetDialog withdrawalArrivedSetDialog, int type) {
        this.type = type;
        this.dialog = withdrawalArrivedSetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The field is set before the highlight so that the stored choice and the
                // highlighted option match.
                this.dialog.feeType = WithdrawalFeeType.FEE_FROM_AMOUNT;
                this.dialog.highlightFeeType(WithdrawalFeeType.FEE_FROM_AMOUNT);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                this.dialog.feeType = WithdrawalFeeType.FEE_EXTRA;
                this.dialog.highlightFeeType(WithdrawalFeeType.FEE_EXTRA);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                // If no selection button was clicked, this passes whatever feeType the dialog
                // already held, and the dialog closes only after the listener returns.
                this.dialog.feeTypeListener.invoke(this.dialog.feeType);
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
