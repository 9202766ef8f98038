/*
 * Runs ChangeEmailViewModel's follow-up on a String result. When callbackType is 0, it submits the
 * change-email block with the view model's scope to BuildersKt.d; any other value submits a
 * success toast block.
 */
package com.belbetor.securitycenter.email.changeemail;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class ChangeEmailCallback implements Function1 {
    public final int callbackType;
    public final ChangeEmailViewModel viewModel;

    public ChangeEmailCallback(ChangeEmailViewModel changeEmailViewModel, int i) {
        this.callbackType = i;
        this.viewModel = changeEmailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeEmailViewModel changeEmailViewModel = this.viewModel;
        // The cast happens before the switch, so a non-String result throws for every
        // callbackType.
        String it = (String) obj;
        switch (this.callbackType) {
            case 0:
                BuildersKt.d(ViewModelKt.getViewModelScope(changeEmailViewModel), null, null, new ChangeEmailViewModel$changeEmail$1$2$1$1(changeEmailViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                changeEmailViewModel.getClass();
                // The toast block gets the empty string literal as its text, not the result
                // string.
                BuildersKt.d(ViewModelKt.getViewModelScope(changeEmailViewModel), null, null, new ChangeEmailViewModel$sendToastSuccess$1(changeEmailViewModel, "", null), 3);
                return Unit.INSTANCE;
        }
    }
}
