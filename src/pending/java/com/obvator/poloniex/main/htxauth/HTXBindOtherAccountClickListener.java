/*
 * Handles clicks on the screen for binding a different HTX account, with the action chosen by the
 * integer given at construction. Action 0 passes the current UI state to the htxBindLoginAccount
 * coroutine block in the view model's scope and logs an analytics event. Action 1 opens the
 * new-login fragment through a globally registered navigation hook, built from the state's state,
 * token, redirect URI and account fields. Any other id acts as a back press. Every branch reports
 * the click to Sensors.
 */
package com.obvator.poloniex.main.htxauth;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.obvator.poloniex.main.common.CommonController;
import com.belbetor.common.analytics.DataAnalysis;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class HTXBindOtherAccountClickListener implements android.view.View.OnClickListener {
    // Selects which click action this listener performs
    public final int actionId;
    public final HTXBindOtherAccountFragment fragment;

    public HTXBindOtherAccountClickListener(HTXBindOtherAccountFragment hTXBindOtherAccountFragment, int i) {
        this.actionId = i;
        this.fragment = hTXBindOtherAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        HTXBindOtherAccountFragment hTXBindOtherAccountFragment = this.fragment;
        switch (i) {
            case 0:
                HTXBindOtherAccountFragment.Companion companion = HTXBindOtherAccountFragment.Companion;
                HTXBindOtherAccountViewModel hTXBindOtherAccountViewModel = (HTXBindOtherAccountViewModel) hTXBindOtherAccountFragment.getViewModel();
                // Snapshotting the state here fixes the values the login-binding block sees to
                // those present at click time.
                HTXBindOtherAccountUiState hTXBindOtherAccountUiState = (HTXBindOtherAccountUiState) hTXBindOtherAccountViewModel.getState().getValue();
                BuildersKt.d(ViewModelKt.getViewModelScope(hTXBindOtherAccountViewModel), null, null, new HTXBindOtherAccountViewModel$htxBindLoginAccount$1(hTXBindOtherAccountViewModel, hTXBindOtherAccountUiState, null), 3);
                DataAnalysis.trackSimpleEvent("pnet_login_auth_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                HTXBindOtherAccountFragment.Companion companion2 = HTXBindOtherAccountFragment.Companion;
                // Only the state is needed for action 1; the view model is used just to read it.
                HTXBindOtherAccountUiState hTXBindOtherAccountUiState2 = (HTXBindOtherAccountUiState) ((HTXBindOtherAccountViewModel) hTXBindOtherAccountFragment.getViewModel()).getState().getValue();
                Function1<Fragment, Unit> openFragment = CommonController.Companion.getOpenFragment();
                // The openFragment hook may be unset; then no screen opens, but the click is still
                // tracked.
                if (openFragment != null) {
                    // The four state fields are handed to the new fragment's factory in this
                    // order: state, token, redirect URI, account.
                    openFragment.invoke(HTXBindNewLoginFragment.Companion.create(hTXBindOtherAccountUiState2.state, hTXBindOtherAccountUiState2.token, hTXBindOtherAccountUiState2.redirectUri, hTXBindOtherAccountUiState2.htxAccount));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                HTXBindOtherAccountFragment.Companion companion3 = HTXBindOtherAccountFragment.Companion;
                ComponentActivity activity = hTXBindOtherAccountFragment.getActivity();
                // Skipped when the fragment has been detached from its activity.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
