/*
 * Click listener that performs one action on ShareWithdrawalInfoFragment, chosen by a code fixed
 * at construction, so one class can serve several buttons. Each branch does its work and then
 * reports the click to SensorsDataAutoTrackHelper before returning.
 */
package com.obvator.poloniex.main.withdrawal2.share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WithdrawalInfoClickListener implements View.OnClickListener {
    // 0: app settings, 1: deselect, 2: select, otherwise: back
    public final int action;
    public final ShareWithdrawalInfoFragment this$0;

    public WithdrawalInfoClickListener(ShareWithdrawalInfoFragment shareWithdrawalInfoFragment, int action) {
        this.action = action;
        this.this$0 = shareWithdrawalInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        ShareWithdrawalInfoFragment fragment = this.this$0;
        switch (action) {
            case 0:
                // The package name in the URI is fixed, so this always opens the details screen
                // for com.obvator.poloniex.
                fragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:com.obvator.poloniex")));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // Sets the fragment's field and redraws with the same value so the two stay in
                // step; case 2 is the mirror case.
                fragment.isSelected = false;
                fragment.renderSelection(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                fragment.isSelected = true;
                fragment.renderSelection(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default: {
                // getActivity is null while the fragment is detached, and then the click is only
                // tracked.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
