/*
 * Handles the buttons of the reverse-position confirmation dialog. Type 0 confirms: it may first
 * store a preference, then runs the dialog's confirm action and dismisses it, while every other
 * type only dismisses.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import app.rx2.ValueHelpers;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReversePositionConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final ReversePositionComfirmDialog dialog;

    public ReversePositionConfirmClickListener(ReversePositionComfirmDialog reversePositionComfirmDialog, int i) {
        this.type = i;
        this.dialog = reversePositionComfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // A checked box turns off this confirmation
                if (this.dialog.binding.checkBox.isChecked()) {
                    // Stores false under the alert_future_reverse_position key in the dialog's
                    // shared preferences; an unchecked box leaves the stored value as it was.
                    ValueHelpers.INSTANCE.putBooleanPref(this.dialog.sharedPreferences, "<this>", "alert_future_reverse_position", false);
                }
                // The confirm action runs whether or not the box was checked, and always after any
                // preference write.
                this.dialog.onConfirm.invoke();
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
