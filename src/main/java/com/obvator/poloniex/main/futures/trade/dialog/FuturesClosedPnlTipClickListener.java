/*
 * Closes the closed-PnL tip's bottom sheet on click for every type code, then records the click
 * with the analytics helper.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FuturesClosedPnlTipClickListener implements View.OnClickListener {
    public final int type;
    public final FuturesClosedPnlTipDialog tipDialog;

    public FuturesClosedPnlTipClickListener(FuturesClosedPnlTipDialog tipDialog, int i) {
        this.type = i;
        this.tipDialog = tipDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Dismiss goes to the bottom sheet returned by getBottomSheetDialog, not to the
                // tip object itself.
                this.tipDialog.getBottomSheetDialog().dismiss();
                break;
            default:
                this.tipDialog.getBottomSheetDialog().dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
