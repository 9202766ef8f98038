/*
 * Runs one of three passkey-login actions for the fragment, chosen by actionId, and returns Unit.
 * Id 0 first records the login_passkey_verify_click event. Ids 0 and 1 each hand a new coroutine
 * block to BuildersKt.d together with a scope, two nulls and 3. Any other id navigates up through
 * the fragment's navigation controller.
 */
package com.belbetor.passkey.login;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import com.belbetor.common.analytics.DataAnalysis;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class PasskeyLoginAction implements Function0 {
    public final int actionId;
    public final PasskeyLoginFragment fragment;

    public PasskeyLoginAction(PasskeyLoginFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionId;
        PasskeyLoginFragment fragment = this.fragment;
        switch (i) {
            case 0:
                DataAnalysis.logEvent("login_passkey_verify_click");
                // The cast assumes the fragment's view model is a PasskeyLoginViewModel; its
                // viewModelScope and the getChallenge block both use that same instance.
                PasskeyLoginViewModel viewModel = (PasskeyLoginViewModel) fragment.getViewModel();
                BuildersKt.d(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new PasskeyLoginViewModel$getChallenge$1(viewModel, null), 3);
                break;
            case 1:
                BuildersKt.d(fragment.getLifecycleScope(), null, null, new PasskeyLoginFragment$setUpViews$2$1(fragment, null), 3);
                break;
            default:
                FragmentKt.findNavController(fragment).navigateUp();
                break;
        }
        return Unit.INSTANCE;
    }
}
