/*
 * Handles three clicks of a ReferralQRCodeFragment with one listener type, picked by the id given
 * at construction: 0 downloads the QR code, 1 saves and shares it, and any other id pops the
 * parent fragment manager's back stack. After each action the clicked view is passed to
 * SensorsDataAutoTrackHelper for click tracking.
 */
package com.obvator.poloniex.main.referral;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReferralQRCodeClickListener implements android.view.View.OnClickListener {

    // Selects which of the fragment's click actions this instance runs
    public final int actionId;

    public ReferralQRCodeClickListener(ReferralQRCodeFragment fragment, int i) {

        super();
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = actionId;
        ReferralQRCodeFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.downloadQrCode();
                // Tracking runs after the fragment action, so if the action throws, the click is
                // not recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;

            case 1: // '\001'
                fragment.saveAndShareQrCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;

            // Any id other than 0 and 1, such as 2 or -1, lands here and goes back by popping the
            // parent back stack.
            default:
                fragment.getParentFragmentManager().popBackStack();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;

        }
    }

    public final ReferralQRCodeFragment fragment;
}
