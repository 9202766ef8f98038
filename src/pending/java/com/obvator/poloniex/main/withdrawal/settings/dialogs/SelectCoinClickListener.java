/*
 * Handles the buttons of the coin selection dialog, with one listener class shared by three
 * buttons told apart by type. Each click closes the dialog and is reported to the analytics
 * auto-tracker, and two of the buttons also send a Boolean to the dialog's coinSelectListener.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SelectCoinClickListener implements View.OnClickListener {
    // 0 only dismisses, 1 reports true, any other value reports false
    public final int type;
    public final SelectCoinDialog dialog;

    public SelectCoinClickListener(SelectCoinDialog selectCoinDialog, int type) {
        this.type = type;
        this.dialog = selectCoinDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // The listener runs before dismiss, so the choice is delivered before the dialog
                // closes.
                this.dialog.coinSelectListener.invoke(Boolean.TRUE);
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                this.dialog.coinSelectListener.invoke(Boolean.FALSE);
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
