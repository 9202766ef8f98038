/*
 * Click handler that opens the system application-details settings screen for this app's own
 * package and then reports the click to the analytics auto-tracker.
 */
package com.obvator.poloniex.main.kyc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final KycCertificationThirdFragment fragment;

    public OpenAppSettingsClickListener(KycCertificationThirdFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KycCertificationThirdFragment fragment = this.fragment;
        try {
            Result.Companion companion = Result.Companion;
            // The URI has the form package:<name>, built from the package name of the fragment's
            // context.
            fragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + fragment.requireContext().getPackageName())));
        } catch (Throwable error) {
            Result.Companion companion2 = Result.Companion;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
