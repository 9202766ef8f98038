/*
 * One callback object serves eight roles for the reset password view model, and the variant given
 * at construction picks the role. Variants 0 to 6 take an error or a string and clear the loading
 * flag in the view model's mutable state. Any other variant takes a countries list and stores its
 * current country. Each branch writes through a read, copy, compare-and-set loop, and the two
 * private helpers build the copied state, so each write changes exactly one field.
 */
package com.belbetor.authentication.resetpassword;

import com.velrivex.poloniex.domain.countrycode.CountriesList;
import com.velrivex.poloniex.domain.countrycode.CountryCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetPasswordStateUpdater implements Function1 {
    // Selects which callback this instance handles
    public final int variant;
    /**
     * Every branch reads and replaces this view model's mutable state, and the same instance
     * serves all calls.
     */
    public final ResetPasswordViewModel viewModel;

    /**
     * The variant is not checked, so any value outside 0 to 6, negative ones included, falls to
     * the country branch.
     */
    public ResetPasswordStateUpdater(ResetPasswordViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        ResetPasswordViewModel viewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                Throwable error = (Throwable) argument;
                MutableStateFlow mutableState = viewModel.getMutableState();
                // Retry loop: compareAndSet stores the copy only if the state still equals the
                // value just read. If another writer replaced it in between, the call returns
                // false and the loop reads again and rebuilds from the newer value, so that
                // writer's change is not lost. Example: this pass reads S1, another coroutine
                // stores S2, compareAndSet(S1, ...) fails, and the next pass copies S2 with
                // loading false.
                while (true) {
                    Object value = mutableState.getValue();
                    MutableStateFlow mutableStateFlow = mutableState;
                    if (mutableStateFlow.compareAndSet(value, stopLoading(value))) {
                        return Unit.INSTANCE;
                    }
                    mutableState = mutableStateFlow;
                }
            case 1:
                Throwable error2 = (Throwable) argument;
                MutableStateFlow mutableState2 = viewModel.getMutableState();
                while (true) {
                    Object value2 = mutableState2.getValue();
                    MutableStateFlow mutableStateFlow2 = mutableState2;
                    if (mutableStateFlow2.compareAndSet(value2, stopLoading(value2))) {
                        return Unit.INSTANCE;
                    }
                    mutableState2 = mutableStateFlow2;
                }
            case 2:
                String str = (String) argument;
                MutableStateFlow mutableState3 = viewModel.getMutableState();
                while (true) {
                    Object value3 = mutableState3.getValue();
                    MutableStateFlow mutableStateFlow3 = mutableState3;
                    if (mutableStateFlow3.compareAndSet(value3, stopLoading(value3))) {
                        return Unit.INSTANCE;
                    }
                    mutableState3 = mutableStateFlow3;
                }
            case 3:
                Throwable error3 = (Throwable) argument;
                MutableStateFlow mutableState4 = viewModel.getMutableState();
                while (true) {
                    Object value4 = mutableState4.getValue();
                    MutableStateFlow mutableStateFlow4 = mutableState4;
                    if (mutableStateFlow4.compareAndSet(value4, stopLoading(value4))) {
                        return Unit.INSTANCE;
                    }
                    mutableState4 = mutableStateFlow4;
                }
            case 4:
                String str2 = (String) argument;
                MutableStateFlow mutableState5 = viewModel.getMutableState();
                while (true) {
                    Object value5 = mutableState5.getValue();
                    MutableStateFlow mutableStateFlow5 = mutableState5;
                    if (mutableStateFlow5.compareAndSet(value5, stopLoading(value5))) {
                        return Unit.INSTANCE;
                    }
                    mutableState5 = mutableStateFlow5;
                }
            case 5:
                Throwable error4 = (Throwable) argument;
                MutableStateFlow mutableState6 = viewModel.getMutableState();
                while (true) {
                    Object value6 = mutableState6.getValue();
                    MutableStateFlow mutableStateFlow6 = mutableState6;
                    if (mutableStateFlow6.compareAndSet(value6, stopLoading(value6))) {
                        return Unit.INSTANCE;
                    }
                    mutableState6 = mutableStateFlow6;
                }
            case 6:
                String str3 = (String) argument;
                MutableStateFlow mutableState7 = viewModel.getMutableState();
                while (true) {
                    Object value7 = mutableState7.getValue();
                    MutableStateFlow mutableStateFlow7 = mutableState7;
                    if (mutableStateFlow7.compareAndSet(value7, stopLoading(value7))) {
                        return Unit.INSTANCE;
                    }
                    mutableState7 = mutableStateFlow7;
                }
            default:
                // A null argument throws NullPointerException here, before the state is read.
                CountryCode currentCountry = ((CountriesList) argument).getCurrentCountry();
                MutableStateFlow mutableState8 = viewModel.getMutableState();
                while (true) {
                    Object value8 = mutableState8.getValue();
                    MutableStateFlow mutableStateFlow8 = mutableState8;
                    // Only the country changes; this branch keeps the loading flag's current value.
                    if (mutableStateFlow8.compareAndSet(value8, withCountry(value8, currentCountry))) {
                        return Unit.INSTANCE;
                    }
                    mutableState8 = mutableStateFlow8;
                }
        }
    }

    /** The state with the loading flag cleared and every other field kept. */
    private static ResetPasswordViewModel.UiState stopLoading(Object value) {
        // Throws ClassCastException if the flow holds anything other than a UiState.
        ResetPasswordViewModel.UiState state = (ResetPasswordViewModel.UiState) value;
        return state.copy(state.getAuthType(), state.getCountryInfo(), state.getUserInfo(),
                state.getUserInfoError(), state.getCaptchaParamItem(), false);
    }

    /** The state with the country replaced and every other field kept. */
    private static ResetPasswordViewModel.UiState withCountry(Object value, CountryCode country) {
        ResetPasswordViewModel.UiState state = (ResetPasswordViewModel.UiState) value;
        // The country comes from the argument, not from the current state, and isLoading is passed
        // back unchanged, so a country update never starts or stops loading.
        return state.copy(state.getAuthType(), country, state.getUserInfo(),
                state.getUserInfoError(), state.getCaptchaParamItem(), state.isLoading());
    }
}
