/*
 * No-argument actions bound to a PasskeyVerifyFragment, with the variant choosing which one runs.
 * Variant 0 tracks a verify click and starts the view model's challenge request. Variant 1 closes
 * the host activity. Any other variant switches to regular security verification and updates the
 * passkey UI state.
 */
package com.belbetor.securityverify.passkey;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.belbetor.common.analytics.DataAnalysis;
import com.belbetor.securityverify.SecurityVerifyActivityListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PasskeyVerifyAction implements Function0 {
    public final int variant;
    public final PasskeyVerifyFragment fragment;

            public PasskeyVerifyAction(PasskeyVerifyFragment passkeyVerifyFragment, int i) {
        this.variant = i;
        this.fragment = passkeyVerifyFragment;
    }

            @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = PasskeyVerifyFragment.ZERO;
                PasskeyVerifyFragment passkeyVerifyFragment = this.fragment;
                // The click event is tracked before the challenge request starts, using the
                // fragment's own analytics parameters.
                DataAnalysis.trackEvent("uc_passkey_verify_click", passkeyVerifyFragment.buildAnalyticsParams());
                PasskeyVerifyViewModel passkeyVerifyViewModel = (PasskeyVerifyViewModel) passkeyVerifyFragment.getViewModel();
                // Throws NullPointerException if the fragment has no view model, before anything
                // is launched.
                passkeyVerifyViewModel.getClass();
                // Launches the getChallenge block in the view model's scope, so the request is
                // tied to the view model rather than to the fragment's view.
                BuildersKt.d(ViewModelKt.getViewModelScope(passkeyVerifyViewModel), null, null, new PasskeyVerifyViewModel$getChallenge$1(passkeyVerifyViewModel, null), 3);
                return Unit.INSTANCE;
            case 1:
                int i2 = PasskeyVerifyFragment.ZERO;
                Activity activity = this.fragment.getActivity();
                // getActivity is null when the fragment is detached; in that case nothing is
                // finished.
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                int i3 = PasskeyVerifyFragment.ZERO;
                PasskeyVerifyFragment passkeyVerifyFragment2 = this.fragment;
                // The whole switch path, including analytics and the state update, runs only when
                // the host activity implements SecurityVerifyActivityListener.
                if (passkeyVerifyFragment2.getActivity() instanceof SecurityVerifyActivityListener) {
                    DataAnalysis.trackEvent("uc_passkey_verifySwitch_click", passkeyVerifyFragment2.buildAnalyticsParams());
                    FragmentActivity activity2 = passkeyVerifyFragment2.getActivity();
                    // The activity is fetched and type-checked again, so a null or non-listener
                    // result here safely skips navigation.
                    SecurityVerifyActivityListener securityVerifyActivityListener = activity2 instanceof SecurityVerifyActivityListener ? (SecurityVerifyActivityListener) activity2 : null;
                    if (securityVerifyActivityListener != null) {
                        securityVerifyActivityListener.navigateToSecurityVerify();
                    }
                    // After navigation the passkey UiState is rewritten with a retrying
                    // compareAndSet loop. The copy gets false and nulls for its changed fields,
                    // and any concurrent update forces a fresh read.
                    MutableStateFlow<PasskeyVerifyViewModel.UiState> mutableState = ((PasskeyVerifyViewModel) passkeyVerifyFragment2.getViewModel()).getMutableState();
                    Object value;
                    do {
                        value = mutableState.getValue();
                    } while (!mutableState.compareAndSet(value, PasskeyVerifyViewModel.UiState.copy((PasskeyVerifyViewModel.UiState) value, false, null, null, null, 27)));
                }
                return Unit.INSTANCE;
        }
    }
}
