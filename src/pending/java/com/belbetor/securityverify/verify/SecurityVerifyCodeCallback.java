package com.belbetor.securityverify.verify;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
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
                BuildersKt.d(ViewModelKt.getViewModelScope(securityVerifyFragmentViewModel), null, null, new SecurityVerifyFragmentViewModel$sendToastSuccess$1(securityVerifyFragmentViewModel, "EMAIL_CODE_SENT", null), 3);
                return Unit.INSTANCE;
            case 1:
                BuildersKt.d(ViewModelKt.getViewModelScope(securityVerifyFragmentViewModel), null, null, new SecurityVerifyFragmentViewModel$sendToastSuccess$1(securityVerifyFragmentViewModel, "PHONE_CODE_SENT", null), 3);
                return Unit.INSTANCE;
            default:
                MutableStateFlow<SecurityVerifyFragmentViewModel.UiState> mutableState = securityVerifyFragmentViewModel.getMutableState();
                Object value;
                // Compare-and-set loop: if another writer changes the state between the read and
                // the write, the copy is rebuilt from the fresh state and tried again.
                do {
                    value = mutableState.getValue();
                } while (!mutableState.compareAndSet(value, SecurityVerifyFragmentViewModel.UiState.copy((SecurityVerifyFragmentViewModel.UiState) value, false, null, null, null, str, null, null, null, null, 4031)));
                return Unit.INSTANCE;
        }
    }
}
