/*
 * Closes the supported EVM dialog when a bound view is clicked, then reports the click to the
 * analytics auto-tracker.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SupportedEvmDismissListener implements View.OnClickListener {
    /**
     * Both switch branches do the same thing, so any value of type, 0 or another, dismisses the
     * dialog and tracks the click the same way.
     */
    public final int type;
    public final SupportedEvmDialog dialog;

    public SupportedEvmDismissListener(SupportedEvmDialog supportedEvmDialog, int type) {
        this.type = type;
        this.dialog = supportedEvmDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.type) {
            case 0:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
