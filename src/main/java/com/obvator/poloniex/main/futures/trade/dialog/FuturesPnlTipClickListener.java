/*
 * Drives the PnL tip dialog's options: type 0 closes the dialog, type 1 selects mark price and any
 * other type clears it, the last two redrawing the check marks to match.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FuturesPnlTipClickListener implements View.OnClickListener {
    public final int type;
    public final FuturesPnlTipDialog tipDialog;

    public FuturesPnlTipClickListener(FuturesPnlTipDialog futuresPnlTipDialog, int i) {
        this.type = i;
        this.tipDialog = futuresPnlTipDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.tipDialog.getDialog().dismiss();
                break;
            case 1:
                this.tipDialog.setMarkPrice(true);
                // Marks are redrawn right after the flag changes so the shown state follows
                // setMarkPrice; the dialog stays open and only the flag and its marks change.
                this.tipDialog.updateCheckMarks();
                break;
            default:
                this.tipDialog.setMarkPrice(false);
                this.tipDialog.updateCheckMarks();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
