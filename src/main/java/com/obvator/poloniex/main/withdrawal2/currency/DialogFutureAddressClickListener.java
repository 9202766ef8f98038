/*
 * Click listener that closes the DialogFutureAddress given at construction, then reports the click
 * through SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogFutureAddressClickListener implements View.OnClickListener {
    public final int type;
    public final DialogFutureAddress dialog;

    public DialogFutureAddressClickListener(DialogFutureAddress dialogFutureAddress, int type) {
        this.type = type;
        this.dialog = dialogFutureAddress;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Tracking runs only after dismiss returns; if dismiss throws, the click is never
        // reported, and the same clicked view is passed on.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
