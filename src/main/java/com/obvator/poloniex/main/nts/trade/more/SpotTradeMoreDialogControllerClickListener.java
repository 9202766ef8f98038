/*
 * Handles clicks for SpotTradeMoreDialogController by sending a back press to the controller's
 * host activity. The selector picks a switch branch, but the 0 and default branches do the same
 * work. Each fetches the activity, calls onBackPressed on it only when it is non-null, and then
 * reports the click to SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.nts.trade.more;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SpotTradeMoreDialogControllerClickListener implements View.OnClickListener {
    public final int selector;
    public final SpotTradeMoreDialogController controller;

    public SpotTradeMoreDialogControllerClickListener(SpotTradeMoreDialogController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                int defaultPosition = SpotTradeMoreDialogController.DEFAULT_POSITION;
                Activity activity = controller.getActivity();
                // A null activity skips the back press, but the click is still tracked below.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                int defaultPosition = SpotTradeMoreDialogController.DEFAULT_POSITION;
                Activity activity = controller.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
