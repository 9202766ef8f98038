/*
 * Two-argument error callback for the login view model that takes an integer code and a message.
 * It resets the view model's loading state, logs the pair through Timber and then shows the
 * message. The variant chosen at construction changes only the log prefix, except that variant 0
 * sends code 11487 to a dialog path instead of showError.
 */
package com.belbetor.authentication.login;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import timber.log.Timber;

public final class ThirdPartyAuthErrorHandler implements Function2 {
    // Selects which third party request failed
    public final int variant;
    public final LoginViewModel viewModel;

    public ThirdPartyAuthErrorHandler(LoginViewModel loginViewModel, int i) {
        this.variant = i;
        this.viewModel = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // Both casts run before the switch for every variant, and a null code throws
        // NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        String str = (String) obj2;
        switch (i) {
            case 0:
                LoginViewModel viewModel = this.viewModel;
                // Every branch resets loading before it logs or shows anything.
                LoginViewModel.resetLoading(viewModel);
                // The log text is the prefix followed by the code and the message in brackets,
                // separated by a comma. Code 42 with message Timeout gives: Fetching Third Party
                // Auth failed: [42, Timeout].
                StringBuilder sb = new StringBuilder("Fetching Third Party Auth failed: [");
                sb.append(intValue);
                String str2 = ", ";
                sb.append(str2);
                String str3 = "]";
                sb.append(str);
                sb.append(str3);
                Timber.a.a(sb.toString());
                if (intValue == 11487) {
                    // Passes the message to a sendDialogError block in the view model's scope;
                    // showError is not called on this path.
                    BuildersKt.d(ViewModelKt.getViewModelScope(viewModel), null, null, new LoginViewModel$sendDialogError$1(viewModel, str, null), 3);
                } else {
                    viewModel.showError(str);
                    break;
                }
                break;
            case 1:
                LoginViewModel viewModel2 = this.viewModel;
                LoginViewModel.resetLoading(viewModel2);
                StringBuilder sb2 = new StringBuilder("Fetching third party list failed: [");
                sb2.append(intValue);
                sb2.append(", ");
                sb2.append(str);
                sb2.append("]");
                Timber.a.a(sb2.toString());
                viewModel2.showError(str);
                break;
            case 2:
                LoginViewModel viewModel3 = this.viewModel;
                LoginViewModel.resetLoading(viewModel3);
                StringBuilder sb3 = new StringBuilder("Fetching third party state failed: [");
                sb3.append(intValue);
                sb3.append(", ");
                sb3.append(str);
                sb3.append("]");
                Timber.a.a(sb3.toString());
                viewModel3.showError(str);
                break;
            // Any variant other than 0, 1 or 2 lands here.
            default:
                LoginViewModel viewModel4 = this.viewModel;
                LoginViewModel.resetLoading(viewModel4);
                StringBuilder sb4 = new StringBuilder("Fetching Third Party login failed: [");
                sb4.append(intValue);
                sb4.append(", ");
                sb4.append(str);
                sb4.append("]");
                Timber.a.a(sb4.toString());
                viewModel4.showError(str);
                break;
        }
        return Unit.INSTANCE;
    }
}
