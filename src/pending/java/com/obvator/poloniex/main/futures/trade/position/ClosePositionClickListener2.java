/*
 * A click listener for OneKeyClosePositionDialog where type picks the action. Types 0 and 1 only
 * dismiss the dialog. Any other value first runs the dialog's onCloseCallback, if one is set, and
 * then dismisses. Every branch ends by reporting the click to SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.futures.trade.position;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ClosePositionClickListener2 implements View.OnClickListener {

    public final int type;

    public final OneKeyClosePositionDialog dialog;

    public ClosePositionClickListener2(OneKeyClosePositionDialog oneKeyClosePositionDialog, int i) {
        this.type = i;
        this.dialog = oneKeyClosePositionDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        OneKeyClosePositionDialog oneKeyClosePositionDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = OneKeyClosePositionDialog.DEFAULT_FLAG;
                oneKeyClosePositionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                int i3 = OneKeyClosePositionDialog.DEFAULT_FLAG;
                oneKeyClosePositionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // The callback is read at click time, so one assigned after this listener was
                // built still runs. A null callback is skipped, and the dialog is still dismissed.
                OneKeyCloseAction closeAction = oneKeyClosePositionDialog.onCloseCallback;
                if (closeAction != null) {
                    closeAction.invoke();
                }
                // Runs after the callback, so the callback is invoked before the dialog is
                // dismissed.
                oneKeyClosePositionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
