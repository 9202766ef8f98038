/*
 * Handles clicks on an OpenCrossMarginDialog. Type 0 only dismisses it, and any other value first
 * calls the dialog's listener callback and then dismisses. In both cases the click is passed to
 * SensorsDataAutoTrackHelper last.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class OpenCrossMarginDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final OpenCrossMarginDialog dialog;

    public OpenCrossMarginDialogClickListener(OpenCrossMarginDialog dialog, int clickType) {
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
            default: {
                // If this callback throws, the dialog stays open and the click is not tracked.
                dialog.getListener().invoke();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
