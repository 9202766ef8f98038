/*
 * Handles clicks on the plate info screen, picking one of two actions by selector and then
 * reporting the clicked view to the auto-track helper. Selector 0 asks the hosting activity to go
 * back. Any other selector passes the activity, a new HomeEventHandler and a main-looper Handler
 * to captureActivityContent. Both branches check getActivity() for null first, so a click that
 * arrives after the fragment has detached does nothing except get tracked.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvator.poloniex.extensions.ActivityExtensionsKt;
import com.obvator.poloniex.main.home.HomeEventHandler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PlateInfoClickListener implements View.OnClickListener {
    // Chooses the click action: 0 goes back, any other value runs the activity extension.
    public final int selector;
    public final PlateInfoFragment fragment;

    public PlateInfoClickListener(PlateInfoFragment plateInfoFragment, int i) {
        this.selector = i;
        this.fragment = plateInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                PlateInfoFragment plateInfoFragment = this.fragment;
                PlateInfoFragment.Companion companion = PlateInfoFragment.companion;
                FragmentActivity activity = plateInfoFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                // Tracking runs after the back press and regardless of whether an activity was
                // found.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                PlateInfoFragment plateInfoFragment2 = this.fragment;
                PlateInfoFragment.Companion companion2 = PlateInfoFragment.companion;
                FragmentActivity activity2 = plateInfoFragment2.getActivity();
                if (activity2 != null) {
                    // The Handler is bound to the main looper, so anything captureActivityContent
                    // posts to it runs on the UI thread.
                    ActivityExtensionsKt.captureActivityContent(activity2, new HomeEventHandler(19), new Handler(Looper.getMainLooper()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
