/*
 * Click listener that sends the user from a controller to this app's system details settings page
 * and then reports the click to the SensorsData auto-track helper. The id field picks a variant,
 * but every value takes the same branch.
 */
package com.obvator.poloniex.main.mvvmbase;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final int id;
    public final BaseMvvmController controller;

    public AppSettingsClickListener(BaseMvvmController baseMvvmController, int i) {
        this.id = i;
        this.controller = baseMvvmController;
    }

    @Override
    public final void onClick(View view) {
        Controller target = this.controller;
        // Every variant opens the app's system settings page
        switch (this.id) {
            case 0:
            default:
                // The package URI scopes the settings action to this app's own details screen
                // rather than a general settings list.
                target.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.obvator.poloniex")));
                // Tracking runs only after startActivity returns, so a start that throws skips the
                // tracking call.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
