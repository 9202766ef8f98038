/*
 * Routes clicks on the guide for skipping two-factor setup to one of three actions, chosen by the
 * integer given at construction. The fragment's view model state is read at click time, so each
 * action acts on the latest UI state. Each branch reports the click to the Sensors analytics
 * tracker after its action has run.
 */
package com.obvator.poloniex.main.htxauth;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class HTXSkip2FaEnableGuideClickListener implements android.view.View.OnClickListener {
    // Selects which click action this listener performs
    public final int actionId;
    public final HTXSkip2FaEnableGuideFragment fragment;

    public HTXSkip2FaEnableGuideClickListener(HTXSkip2FaEnableGuideFragment hTXSkip2FaEnableGuideFragment, int i) {
        this.actionId = i;
        this.fragment = hTXSkip2FaEnableGuideFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        HTXSkip2FaEnableGuideFragment hTXSkip2FaEnableGuideFragment = this.fragment;
        // Action 0 runs the enable-or-continue path, action 1 always continues the original flow,
        // and any other value behaves as a back press.
        switch (i) {
            case 0:
                HTXSkip2FaEnableGuideFragment.Companion companion = HTXSkip2FaEnableGuideFragment.Companion;
                HTXSkip2FaEnableGuideViewModel hTXSkip2FaEnableGuideViewModel = (HTXSkip2FaEnableGuideViewModel) hTXSkip2FaEnableGuideFragment.getViewModel();
                Long l = ((HTXSkip2FaEnableGuideUiState) hTXSkip2FaEnableGuideViewModel.getState().getValue()).getHtxUid();
                // With no user id in the current state there is nothing to enable skipping for, so
                // it falls back to the original flow; otherwise the id goes to enableHtxSkip2Fa.
                if (l == null) {
                    hTXSkip2FaEnableGuideViewModel.continueOriginalFlow();
                } else {
                    hTXSkip2FaEnableGuideViewModel.enableHtxSkip2Fa(l);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                HTXSkip2FaEnableGuideFragment.Companion companion2 = HTXSkip2FaEnableGuideFragment.Companion;
                ((HTXSkip2FaEnableGuideViewModel) hTXSkip2FaEnableGuideFragment.getViewModel()).continueOriginalFlow();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                HTXSkip2FaEnableGuideFragment.Companion companion3 = HTXSkip2FaEnableGuideFragment.Companion;
                ComponentActivity activity = hTXSkip2FaEnableGuideFragment.getActivity();
                // getActivity returns null once the fragment is detached, and the back press is
                // then skipped, but the click is still tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
