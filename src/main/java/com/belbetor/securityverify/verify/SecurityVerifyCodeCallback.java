package com.belbetor.securityverify.verify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Code-sent callback whose variant picks the behavior. 0 and 1 show a success toast, and any other
 * value stores the received string in the UI state.
 */
public final class SecurityVerifyCodeCallback implements Function1 {
    public final int variant;
    public final SecurityVerifyFragmentViewModel viewModel;

            public SecurityVerifyCodeCallback(SecurityVerifyFragmentViewModel securityVerifyFragmentViewModel, int i) {
        this.variant = i;
        this.viewModel = securityVerifyFragmentViewModel;
    }

            @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        SecurityVerifyFragmentViewModel securityVerifyFragmentViewModel = this.viewModel;
        // The cast runs for every variant, so the argument must be a String or null even for the
        // toast variants that ignore it.
        String str = (String) obj;
        switch (i) {
            case 0:
                // The toast key is fixed by variant: "EMAIL_CODE_SENT" for 0, "PHONE_CODE_SENT"
                // for 1.
                securityVerifyFragmentViewModel.sendToastSuccess("EMAIL_CODE_SENT");
                return Unit.INSTANCE;
            case 1:
                securityVerifyFragmentViewModel.sendToastSuccess("PHONE_CODE_SENT");
                return Unit.INSTANCE;
            default:
                MutableStateFlow<SecurityVerifyFragmentViewModel.UiState> mutableState = securityVerifyFragmentViewModel.getMutableState();
                SecurityVerifyFragmentViewModel.UiState value;
                // Compare-and-set loop: if another writer changes the state between the read and
                // the write, the copy is rebuilt from the fresh state and tried again.
                do {
                    value = mutableState.getValue();
                } while (!mutableState.compareAndSet(value, value.copy(value.getSecurityItems(), value.getBizType(), value.isLoading(), value.getEmailCode(),
                        value.getPhoneCode(), value.getGoogleCode(), str, value.getSelectedMfaTypes(), value.getEmail(),
                        value.getPhone(), value.getCountryCode(), value.getAutoSendCode())));
                return Unit.INSTANCE;
        }
    }
}
