/*
 * Handles a (code, message) error for ChangeEmailViewModel by submitting a sendToastError block
 * that carries the message, with the view model's scope, to BuildersKt.d. Both callbackType
 * branches do the same thing.
 */
package com.belbetor.securitycenter.email.changeemail;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class ChangeEmailErrorCallback implements Function2 {
    public final int callbackType;
    public final ChangeEmailViewModel viewModel;

    public ChangeEmailErrorCallback(ChangeEmailViewModel changeEmailViewModel, int i) {
        this.callbackType = i;
        this.viewModel = changeEmailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChangeEmailViewModel changeEmailViewModel = this.viewModel;
        ((Integer) obj).getClass();
        // A non-String message throws here, so no toast block is submitted.
        String it = (String) obj2;
        switch (this.callbackType) {
            case 0:
                changeEmailViewModel.getClass();
                BuildersKt.d(ViewModelKt.getViewModelScope(changeEmailViewModel), null, null, new ChangeEmailViewModel$sendToastError$1(changeEmailViewModel, it, null), 3);
                return Unit.INSTANCE;
            default:
                changeEmailViewModel.getClass();
                BuildersKt.d(ViewModelKt.getViewModelScope(changeEmailViewModel), null, null, new ChangeEmailViewModel$sendToastError$1(changeEmailViewModel, it, null), 3);
                return Unit.INSTANCE;
        }
    }
}
