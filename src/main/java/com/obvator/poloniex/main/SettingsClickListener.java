/*
 * When the bound view is clicked, opens the system app-details settings screen for the package
 * com.obvator.poloniex, then reports the click to the analytics auto-track helper.
 */
package com.obvator.poloniex.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MainActivity.Companion companion = MainActivity.Companion;
        // APPLICATION_DETAILS_SETTINGS takes the app to show from a data URI in the package:
        // scheme.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.obvator.poloniex"));
        mainActivity.startActivity(intent);
        // Runs after startActivity, so if starting the activity throws, the click is not recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
