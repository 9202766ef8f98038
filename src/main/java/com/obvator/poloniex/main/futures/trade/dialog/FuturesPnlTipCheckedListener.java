/*
 * Applies the PnL tip dialog's choice when its confirm view is clicked. The dialog's current
 * mark-price flag is compared with the flag captured at construction, and the callback gets the
 * new value only when they differ. The dialog is then dismissed and the click tracked.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.obvator.poloniex.main.futures.trade.position.FuturesPositionCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FuturesPnlTipCheckedListener implements View.OnClickListener {
    public final FuturesPositionCallback callback;
    /**
     * Flag as it stood when the listener was built; for example built with false, a current true
     * sends true to the callback, a current false sends nothing.
     */
    public final boolean checked;
    public final FuturesPnlTipDialog tipDialog;

    public FuturesPnlTipCheckedListener(FuturesPnlTipDialog tipDialog, boolean checked, FuturesPositionCallback callback) {
        this.tipDialog = tipDialog;
        this.checked = checked;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FuturesPnlTipDialog dialog = this.tipDialog;
        // Reports the selection only when it differs from the initial one
        if (dialog.getMarkPrice() != this.checked) {
            this.callback.invoke(Boolean.valueOf(dialog.getMarkPrice()));
        }
        this.tipDialog.getDialog().dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
