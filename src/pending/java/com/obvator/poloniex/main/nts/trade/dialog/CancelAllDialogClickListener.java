/*
 * Closes a CancelAllDialog from its click handlers. One class serves both views, storing the
 * dialog and a clickType set at construction. clickType only selects a switch branch, and the 0
 * and default branches run identical steps, so any integer works and none is rejected.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CancelAllDialogClickListener implements View.OnClickListener {
    public final int clickType;
    /**
     * Held for the listener's lifetime and dismissed on every click.
     */
    public final CancelAllDialog dialog;

    public CancelAllDialogClickListener(CancelAllDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    /**
     * Both branches dismiss the dialog, as both of its buttons only dismiss. The click is tracked
     * after the dialog is dismissed.
     */
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                int defaultValue = CancelAllDialog.DEFAULT_VALUE;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                int defaultValue = CancelAllDialog.DEFAULT_VALUE;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
