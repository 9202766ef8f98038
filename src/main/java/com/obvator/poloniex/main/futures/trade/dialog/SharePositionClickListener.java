/*
 * Routes a tap on a share-position view to one action, chosen by the type given at construction,
 * and then reports the tap to SensorsDataAutoTrackHelper. Type 0 opens the settings screen, type 1
 * presses back on the hosting activity, type 2 saves the image, and any other type shares it.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SharePositionClickListener implements View.OnClickListener {
    public final int type;
    public final SharePositionFragment fragment;

    /**
     * Each view gets its own instance, and i stays fixed for the listener's life.
     */
    public SharePositionClickListener(SharePositionFragment sharePositionFragment, int i) {
        this.type = i;
        this.fragment = sharePositionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        SharePositionFragment sharePositionFragment = this.fragment;
        switch (type) {
            case 0: {
                int zeroValue = SharePositionFragment.ZERO_VALUE;
                // Opens the system's app details screen for this app
                sharePositionFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.obvator.poloniex")));
                break;
            }
            case 1: {
                int zeroValue = SharePositionFragment.ZERO_VALUE;
                ComponentActivity activity = sharePositionFragment.getActivity();
                // getActivity returns null when the fragment is not attached, so back is pressed
                // only when an activity exists.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2:
                // The flag is set to match the argument before saveOrShareImage runs, so anything
                // that reads it during that call already sees false.
                sharePositionFragment.setPendingShare(false);
                sharePositionFragment.saveOrShareImage(false);
                break;
            // Any type other than 0, 1 or 2 lands here; for example, 3 shares the image instead of
            // saving it.
            default:
                sharePositionFragment.setPendingShare(true);
                sharePositionFragment.saveOrShareImage(true);
                break;
        }
        // This runs after every branch, even when no activity was found.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
