/*
 * Serves both buttons of the open-futures-margin dialog, the button being set by the type code
 * given at construction; every click ends with analytics tracking.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class OpenFutureMarginClickListener implements View.OnClickListener {
    public final int type;
    public final OpenFutureMarginDialog dialog;

    public OpenFutureMarginClickListener(OpenFutureMarginDialog openFutureMarginDialog, int i) {
        this.type = i;
        this.dialog = openFutureMarginDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 cancels. Any other type confirms first, so the listener runs while the dialog is
        // still showing.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                // If the listener throws, dismiss and tracking are skipped and the dialog stays
                // open.
                this.dialog.getListener().invoke();
                this.dialog.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
