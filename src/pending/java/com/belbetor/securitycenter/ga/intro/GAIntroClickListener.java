/*
 * Handles a click on the GA intro screen. It submits the fragment's setUpViews$3$1 block with the
 * fragment's lifecycle scope to BuildersKt.d, then passes the clicked view to trackViewOnClick.
 */
package com.belbetor.securitycenter.ga.intro;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.BuildersKt;

public final class GAIntroClickListener implements View.OnClickListener {
    public final GAIntroFragment fragment;

    public GAIntroClickListener(GAIntroFragment gAIntroFragment) {
        this.fragment = gAIntroFragment;
    }

    @Override
    public final void onClick(View view) {
        int version = GAIntroFragment.stateVersion;
        GAIntroFragment gAIntroFragment = this.fragment;
        BuildersKt.d(gAIntroFragment.getLifecycleScope(), null, null, new GAIntroFragment$setUpViews$3$1(gAIntroFragment, null), 3);
        // Tracking comes after submission, so a throw from BuildersKt.d skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
