/*
 * Closes a DisableMarginPromptDialog on click. The clickType field picks a switch branch, but the
 * 0 branch and the default branch do the same two steps: they dismiss the dialog and then report
 * the click to SensorsDataAutoTrackHelper. Any clickType value gives the same result, so one class
 * can serve every view of the dialog.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DisableMarginPromptDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final DisableMarginPromptDialog dialog;

    public DisableMarginPromptDialogClickListener(DisableMarginPromptDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                int defaultFlag = DisableMarginPromptDialog.DEFAULT_FLAG;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                int defaultFlag = DisableMarginPromptDialog.DEFAULT_FLAG;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
