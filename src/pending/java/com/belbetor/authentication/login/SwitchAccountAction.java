/*
 * Two-argument callback that takes an integer and a string. It combines them with the saved
 * account and the login view model it holds into a LoginViewModel$switchAccount$2$1$2$1 block,
 * passes that block to BuildersKt.d with the view model's scope, and returns Unit.
 */
package com.belbetor.authentication.login;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.AccountSaved;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class SwitchAccountAction implements Function2 {
    public final AccountSaved account;
    public final LoginViewModel viewModel;

    public SwitchAccountAction(LoginViewModel loginViewModel, AccountSaved accountSaved) {
        this.viewModel = loginViewModel;
        this.account = accountSaved;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null first argument throws NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        String str = (String) obj2;
        LoginViewModel loginViewModel = viewModel;
        BuildersKt.d(ViewModelKt.getViewModelScope(loginViewModel), null, null, new LoginViewModel$switchAccount$2$1$2$1(intValue, loginViewModel, account, str, null), 3);
        return Unit.INSTANCE;
    }
}
