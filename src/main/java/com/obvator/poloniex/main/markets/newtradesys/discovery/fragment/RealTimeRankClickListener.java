/*
 * Click listener for the real-time rank fragment, with its action fixed by the kind given at
 * construction. Kind 0 presses back on the host activity. Any other kind captures the activity's
 * content through the extension helper, passing a new handler bound to the main looper. Both
 * branches then report the click to the auto-track helper.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvator.poloniex.extensions.ActivityExtensionsKt;
import com.obvator.poloniex.main.home.HomeEventHandler;
import kotlin.jvm.functions.Function1;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class RealTimeRankClickListener implements View.OnClickListener {
    public final int kind;
    public final RealTimeRankFragment fragment;

    public RealTimeRankClickListener(RealTimeRankFragment realTimeRankFragment, int i) {
        this.kind = i;
        this.fragment = realTimeRankFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Fragment realTimeRankFragment = this.fragment;
        switch (i) {
            case 0:
                ComponentActivity activity = realTimeRankFragment.getActivity();
                // getActivity returns null once the fragment is detached, so the action is skipped
                // but the click is still tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                FragmentActivity activity2 = realTimeRankFragment.getActivity();
                if (activity2 != null) {
                    // A fresh main-looper Handler is created on each click and passed to the
                    // capture helper along with the event handler.
                    ActivityExtensionsKt.captureActivityContent(activity2, (Function1) new HomeEventHandler(17), new Handler(Looper.getMainLooper()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
