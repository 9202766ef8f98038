/*
 * Handles a tap on one option of the stop-order trigger-type popup. It sends the option's index to
 * the popup's triggerCallback, dismisses the popup and then reports the tap to
 * SensorsDataAutoTrackHelper. Type 0 sends 0, type 1 sends 1, and any other type sends 2.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class StopOrderTriggerTypeClickListener implements View.OnClickListener {
    public final int type;
    public final StopOrderTtriggerTypePopupWindow popupWindow;

    public StopOrderTriggerTypeClickListener(StopOrderTtriggerTypePopupWindow stopOrderTtriggerTypePopupWindow, int i) {
        this.type = i;
        this.popupWindow = stopOrderTtriggerTypePopupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StopOrderTtriggerTypePopupWindow stopOrderTtriggerTypePopupWindow = this.popupWindow;
                // The callback runs before dismiss, so it runs while the popup has not yet been
                // dismissed.
                stopOrderTtriggerTypePopupWindow.triggerCallback.invoke(0);
                stopOrderTtriggerTypePopupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                StopOrderTtriggerTypePopupWindow stopOrderTtriggerTypePopupWindow2 = this.popupWindow;
                stopOrderTtriggerTypePopupWindow2.triggerCallback.invoke(1);
                stopOrderTtriggerTypePopupWindow2.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // An unexpected type behaves like the third option; for example, type 5 also sends 2.
            default:
                StopOrderTtriggerTypePopupWindow stopOrderTtriggerTypePopupWindow3 = this.popupWindow;
                stopOrderTtriggerTypePopupWindow3.triggerCallback.invoke(2);
                stopOrderTtriggerTypePopupWindow3.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
