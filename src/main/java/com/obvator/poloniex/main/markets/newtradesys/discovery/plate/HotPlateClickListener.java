/*
 * Click listener for the hot plate fragment, with its action fixed by the kind passed at
 * construction. Kind 0 logs a plate-list click event tagged with the share module and captures the
 * host activity's content. Kind 1 presses back on the host activity, and any other kind toggles
 * sorting on the fragment's view model. Each branch ends by reporting the click to the auto-track
 * helper.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.obvator.poloniex.extensions.ActivityExtensionsKt;
import com.obvator.poloniex.main.home.HomeEventHandler;
import com.belbetor.common.analytics.DataAnalysis;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class HotPlateClickListener implements View.OnClickListener {
    public final int kind;
    public final HotPlateFragment fragment;

    public HotPlateClickListener(HotPlateFragment hotPlateFragment, int i) {
        this.kind = i;
        this.fragment = hotPlateFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        HotPlateFragment hotPlateFragment = this.fragment;
        switch (i) {
            case 0:
                // The analytics event is sent before the activity check, so it is logged even when
                // the fragment is detached and no capture happens.
                DataAnalysis.trackEvent("appClick_plateList", MapsKt.mapOf(new Pair<>("module_name", "share")));
                FragmentActivity activity = hotPlateFragment.getActivity();
                if (activity != null) {
                    ActivityExtensionsKt.captureActivityContent(activity, (Function1) new HomeEventHandler(18), new Handler(Looper.getMainLooper()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ComponentActivity activity2 = hotPlateFragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ((HotPlateViewModel) hotPlateFragment.getViewModel()).toggleSort();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
