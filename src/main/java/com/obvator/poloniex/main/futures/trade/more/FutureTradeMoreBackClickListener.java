/*
 * Presses back on the activity hosting FutureTradeMoreDialogController and then reports the tap to
 * SensorsDataAutoTrackHelper. Type 0 and every other type behave the same way.
 */
package com.obvator.poloniex.main.futures.trade.more;

import android.app.Activity;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FutureTradeMoreBackClickListener implements View.OnClickListener {
    public final int type;
    public final FutureTradeMoreDialogController controller;

    public FutureTradeMoreBackClickListener(FutureTradeMoreDialogController futureTradeMoreDialogController, int i) {
        this.type = i;
        this.controller = futureTradeMoreDialogController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // The field is read as a plain Conductor Controller because only getActivity is needed.
        Controller controller = this.controller;
        switch (type) {
            case 0:
                // A controller that is not attached to an activity returns null here. In that case
                // nothing is pressed, but the tap is still tracked.
                Activity activity = controller.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            default:
                Activity activity2 = controller.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    break;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
