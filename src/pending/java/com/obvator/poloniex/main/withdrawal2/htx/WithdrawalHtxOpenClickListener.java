/*
 * Click listener for WithdrawalHtxFragment buttons, selected by the type given at construction.
 * Type 0 sends a back press to the host activity when there is one. Any other type opens the link
 * string in the view model's currency field, preferring an installed app with a recent enough
 * version and falling back to the fragment's web view. Each path ends by reporting the click to
 * the analytics tracker.
 */
package com.obvator.poloniex.main.withdrawal2.htx;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class WithdrawalHtxOpenClickListener implements View.OnClickListener {
    public final int type;
    public final WithdrawalHtxFragment fragment;

    public WithdrawalHtxOpenClickListener(WithdrawalHtxFragment withdrawalHtxFragment, int i) {
        this.type = i;
        this.fragment = withdrawalHtxFragment;
    }

    @Override
    public final void onClick(View view) {
        PackageInfo packageInfo;
        int i = this.type;
        WithdrawalHtxFragment withdrawalHtxFragment = this.fragment;
        switch (i) {
            case 0:
                WithdrawalHtxFragment.Companion companion = WithdrawalHtxFragment.companion;
                ComponentActivity activity = withdrawalHtxFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                WithdrawalHtxFragment.Companion defaultCompanion = WithdrawalHtxFragment.companion;
                String str = ((WithdrawalHtxViewModel) withdrawalHtxFragment.getViewModel()).currency;
                // Open the link in the installed app if its version is recent enough, otherwise use the web view.
                boolean openInWebView = true;
                // A null or empty link skips the app check and goes straight to the web view.
                if (str != null && str.length() != 0) {
                    try {
                        // requireContext throws when the fragment is detached, and that exception
                        // is not caught here.
                        PackageManager packageManager = withdrawalHtxFragment.requireContext().getPackageManager();
                        if (Build.VERSION.SDK_INT >= 33) {
                            packageInfo = androidx.credentials.provider.b_2.b(packageManager, androidx.credentials.provider.b_2.e());
                        } else {
                            // Before API 33 the app is looked up by the package name given here; a
                            // missing package throws NameNotFoundException, which is caught below
                            // and leads to the web view.
                            packageInfo = packageManager.getPackageInfo("pro.huobi", 0);
                        }
                        // The long version code exists only from API 28; older devices read the
                        // int field.
                        long versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                        // Versions below this threshold keep the web view path.
                        if (versionCode >= 112800L) {
                            openInWebView = false;
                        }
                        if (!openInWebView) {
                            try {
                                withdrawalHtxFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                            } catch (Exception e) {
                                // If starting the view intent throws, the web view is used
                                // instead, and tracking still follows.
                                withdrawalHtxFragment.openWebView();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    } catch (PackageManager.NameNotFoundException notInstalled) {
                    }
                }
                // Reached for an empty link, a missing package or a version under the threshold.
                withdrawalHtxFragment.openWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
