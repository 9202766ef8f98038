/*
 * Handles the hold-position mode dialog: type 0 selects the mode, type 1 deselects it and any
 * other type just closes. Every branch dismisses the dialog, and the change callback runs only
 * when the choice differs from the dialog's current modeEnabled.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureHoldPositionModeClickListener implements View.OnClickListener {
    public final int type;
    public final FutureHoldPositionModeDialog dialog;

    public FutureHoldPositionModeClickListener(FutureHoldPositionModeDialog futureHoldPositionModeDialog, int i) {
        this.type = i;
        this.dialog = futureHoldPositionModeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Reports a change only when the mode actually switches
                if (!this.dialog.modeEnabled) {
                    this.dialog.onModeChanged.invoke(Boolean.TRUE);
                }
                this.dialog.dismiss();
                break;
            case 1:
                // Mirror of type 0: with modeEnabled true the callback gets FALSE, and with it
                // already false nothing is reported.
                if (this.dialog.modeEnabled) {
                    this.dialog.onModeChanged.invoke(Boolean.FALSE);
                }
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
