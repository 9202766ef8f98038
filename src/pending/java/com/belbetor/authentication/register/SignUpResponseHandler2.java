/*
 * One-argument callback that receives a sign-up response. It puts the response, the view model,
 * and the username and password captured at construction into a SignUpViewModel$signup$2$2$3$1
 * block, passes that block to BuildersKt.d with the view model's scope, and returns Unit.
 */
package com.belbetor.authentication.register;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.signup.SignupResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class SignUpResponseHandler2 implements Function1 {
    public final String password;
    public final SignUpViewModel viewModel;
    public final String username;

    public SignUpResponseHandler2(SignUpViewModel signUpViewModel, String str, String str2) {
        this.viewModel = signUpViewModel;
        this.username = str;
        this.password = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a SignupResponse or null.
        SignupResponse signupResponse = (SignupResponse) obj;
        SignUpViewModel signUpViewModel = this.viewModel;
        BuildersKt.d(ViewModelKt.getViewModelScope(signUpViewModel), null, null, new SignUpViewModel$signup$2$2$3$1(signupResponse, signUpViewModel, this.username, this.password, null), 3);
        return Unit.INSTANCE;
    }
}
