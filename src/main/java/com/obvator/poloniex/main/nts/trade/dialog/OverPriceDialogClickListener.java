/*
 * Handles clicks on an OverPriceDialog, where clickType chooses one of three branches. Values 0
 * and 1 only dismiss the dialog, and every other value calls the dialog's confirmClick callback
 * first and then dismisses. All three branches report the click to SensorsDataAutoTrackHelper
 * after the dismiss.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class OverPriceDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final OverPriceDialog dialog;

    public OverPriceDialogClickListener(OverPriceDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                // The callback takes no argument, so confirming passes no extra data back to the
                // caller.
                dialog.getConfirmClick().invoke();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
