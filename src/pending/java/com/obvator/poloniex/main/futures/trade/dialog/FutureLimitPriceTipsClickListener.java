/*
 * Click listener for the limit-price tips dialog: type 0 runs the dialog's confirm action and then
 * dismisses, other types only dismiss, and the click is tracked afterward in every case.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureLimitPriceTipsClickListener implements View.OnClickListener {
    public final int type;
    public final FutureLimitPriceTipsDialog dialog;

    public FutureLimitPriceTipsClickListener(FutureLimitPriceTipsDialog futureLimitPriceTipsDialog, int i) {
        this.type = i;
        this.dialog = futureLimitPriceTipsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Confirm runs before dismiss, so the action runs while the dialog is still
                // showing.
                this.dialog.onConfirm.invoke();
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
