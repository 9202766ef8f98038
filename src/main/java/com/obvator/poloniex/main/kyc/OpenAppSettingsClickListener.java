package com.obvator.poloniex.main.kyc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Opens this app's system app-details settings page from the third KYC fragment.
 */
public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final KycCertificationThirdFragment fragment;

    public OpenAppSettingsClickListener(KycCertificationThirdFragment kycCertificationThirdFragment) {
        this.fragment = kycCertificationThirdFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KycCertificationThirdFragment kycCertificationThirdFragment = this.fragment;
        // Any failure is caught and dropped, for example no activity handling the intent or
        // requireContext on a detached fragment.
        try {
            Result.Companion companion = Result.Companion;
            kycCertificationThirdFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ((Object) kycCertificationThirdFragment.requireContext().getPackageName()))));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
        }
        // Click tracking runs whether or not the settings page opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
