/*
 * Click listener for the disable-futures prompt dialog: both type branches dismiss the dialog, and
 * the click is then passed to the analytics helper.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DisableFuturePromptClickListener implements View.OnClickListener {
    public final int type;
    public final DisableFuturePromptDialog dialog;

    public DisableFuturePromptClickListener(DisableFuturePromptDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        // Tracking sits after the switch, so every click is recorded once, whatever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
