/*
 * Closes a TrailingStopExplainDialog when a view is clicked. clickType picks between the 0 branch
 * and the default branch, but both dismiss the dialog and then report the click to
 * SensorsDataAutoTrackHelper, so the outcome is the same for every clickType.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrailingStopExplainDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final TrailingStopExplainDialog dialog;

    public TrailingStopExplainDialogClickListener(TrailingStopExplainDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                int defaultIndex = TrailingStopExplainDialog.DEFAULT_INDEX;
                // Dismissal comes before tracking, so an exception from dismiss would skip the
                // analytics call.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                int defaultIndex = TrailingStopExplainDialog.DEFAULT_INDEX;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
