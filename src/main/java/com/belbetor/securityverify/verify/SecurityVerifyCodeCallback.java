/*
 * One-argument callback tied to a SecurityVerifyFragmentViewModel, whose variant picks the action.
 * Variants 0 and 1 show a success toast for a sent email or phone code. Any other variant writes
 * the argument into the view model's state flow.
 */
package com.belbetor.securityverify.verify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SecurityVerifyCodeCallback implements Function1 {
    public final int variant;
    public final SecurityVerifyFragmentViewModel viewModel;

    public SecurityVerifyCodeCallback(SecurityVerifyFragmentViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

            @Override
    public final Object invoke(Object argument) {
        SecurityVerifyFragmentViewModel viewModel = this.viewModel;
        // The cast runs before the switch, so for every variant the argument must be a String or
        // null, otherwise ClassCastException is thrown even on the toast paths.
        String authToken = (String) argument;
        switch (this.variant) {
            case 0:
                viewModel.sendToastSuccess("EMAIL_CODE_SENT");
                return Unit.INSTANCE;
            case 1:
                viewModel.sendToastSuccess("PHONE_CODE_SENT");
                return Unit.INSTANCE;
            default:
                // Read-copy-compareAndSet loop: the copy keeps every field except the slot after
                // the Google code, which takes the argument. If another writer changes the state
                // between the read and the write, compareAndSet fails and the loop retries with
                // the fresh value.
                MutableStateFlow<SecurityVerifyFragmentViewModel.UiState> mutableState = viewModel.getMutableState();
                SecurityVerifyFragmentViewModel.UiState value;
                do {
                    value = mutableState.getValue();
                } while (!mutableState.compareAndSet(value, value.copy(value.getSecurityItems(), value.getBizType(), value.isLoading(), value.getEmailCode(),
                        value.getPhoneCode(), value.getGoogleCode(), authToken, value.getSelectedMfaTypes(), value.getEmail(),
                        value.getPhone(), value.getCountryCode(), value.getAutoSendCode())));
                return Unit.INSTANCE;
        }
    }
}
