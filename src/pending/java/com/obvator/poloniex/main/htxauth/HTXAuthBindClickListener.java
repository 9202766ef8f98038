/*
 * Handles clicks on the HTX account binding screen, with the action chosen by the integer given at
 * construction. Both binding actions snapshot the view model's current UI state and pass it, with
 * the view model, into a coroutine block run in the view model's scope. Each binding action then
 * records its own analytics event, and every branch ends by reporting the click to Sensors. Any
 * other action id behaves as a back press.
 */
package com.obvator.poloniex.main.htxauth;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;

import com.belbetor.common.analytics.DataAnalysis;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.BuildersKt;

public final class HTXAuthBindClickListener implements android.view.View.OnClickListener {
    // Selects which click action this listener performs
    public final int actionId;
    public final HTXAuthBindFragment fragment;

    public HTXAuthBindClickListener(HTXAuthBindFragment hTXAuthBindFragment, int i) {
        this.actionId = i;
        this.fragment = hTXAuthBindFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        HTXAuthBindFragment hTXAuthBindFragment = this.fragment;
        // Action 0 binds another existing account, action 1 confirms binding, and any other value
        // navigates back.
        switch (i) {
            case 0:
                HTXAuthBindFragment.Companion companion = HTXAuthBindFragment.Companion;
                HTXAuthBindViewModel hTXAuthBindViewModel = (HTXAuthBindViewModel) hTXAuthBindFragment.getViewModel();
                // The state is read once here, so the coroutine works with the values as they were
                // at the moment of the click.
                HTXAuthBindUiState hTXAuthBindUiState = (HTXAuthBindUiState) hTXAuthBindViewModel.getState().getValue();
                BuildersKt.d(ViewModelKt.getViewModelScope(hTXAuthBindViewModel), null, null, new HTXAuthBindViewModel$onBindOtherClick$1(hTXAuthBindViewModel, hTXAuthBindUiState, null), 3);
                // Analytics are recorded right after the block is handed off, whether or not the
                // binding later succeeds.
                DataAnalysis.trackSimpleEvent("htx_link_old_p");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                HTXAuthBindFragment.Companion companion2 = HTXAuthBindFragment.Companion;
                HTXAuthBindViewModel hTXAuthBindViewModel2 = (HTXAuthBindViewModel) hTXAuthBindFragment.getViewModel();
                HTXAuthBindUiState hTXAuthBindUiState2 = (HTXAuthBindUiState) hTXAuthBindViewModel2.getState().getValue();
                // Same pattern as action 0, but runs the htxBindConfirm block with a fresh state
                // snapshot.
                BuildersKt.d(ViewModelKt.getViewModelScope(hTXAuthBindViewModel2), null, null, new HTXAuthBindViewModel$htxBindConfirm$1(hTXAuthBindViewModel2, hTXAuthBindUiState2, null), 3);
                DataAnalysis.trackSimpleEvent("htx_init_link_reg");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                HTXAuthBindFragment.Companion companion3 = HTXAuthBindFragment.Companion;
                ComponentActivity activity = hTXAuthBindFragment.getActivity();
                // A detached fragment has no activity, so the back press is skipped while the
                // click is still tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
