/*
 * Reacts to clicks on a MarginAvailableTipDialog. With clickType 0 it runs the dialog's action
 * callback before dismissing, so the action fires while the dialog is still shown; any other
 * clickType only dismisses. Both paths end by reporting the click to SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MarginAvailableTipDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final MarginAvailableTipDialog dialog;

    public MarginAvailableTipDialogClickListener(MarginAvailableTipDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                // If the action throws, the dismiss and tracking calls below are never reached.
                dialog.getAction().invoke();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                int defaultFlag = MarginAvailableTipDialog.DEFAULT_FLAG;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
