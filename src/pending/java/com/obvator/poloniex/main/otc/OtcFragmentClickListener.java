/*
 * Click listener whose kind selects the action on a target held as a plain Object. With kind 0 it
 * casts the target to OtcOrderBuyDetailFragment and triggers back navigation on the host activity.
 * With any other kind it casts the target to OtcPayWayDialog and dismisses its bottom sheet.
 */
package com.obvator.poloniex.main.otc;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class OtcFragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OtcFragmentClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The target's type must match the kind, or the cast throws ClassCastException before any
        // tracking runs.
        switch (this.kind) {
            case 0:
                Fragment otcOrderBuyDetailFragment = (OtcOrderBuyDetailFragment) this.target;
                OtcOrderBuyDetailFragment.Companion companion = OtcOrderBuyDetailFragment.companion;
                ComponentActivity activity = otcOrderBuyDetailFragment.getActivity();
                // getActivity returns null when the fragment is detached, so back navigation is
                // skipped but the click is still tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                // Tracking runs after the action in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ((OtcPayWayDialog) this.target).bottomSheetDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
