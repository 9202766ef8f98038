/*
 * One callback object serves eight roles for the sign-up view model, and the variant given at
 * construction picks the role. Variants 0 to 6 take a string or an error and replace the view
 * model's mutable state through a read, copy, compare-and-set loop. Any other variant takes a
 * countries list and hands its current country to the view model's updateCountryCode, so that
 * write is left to the view model.
 */
package com.belbetor.authentication.register;

import com.velrivex.poloniex.domain.countrycode.CountriesList;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SignUpStateUpdater implements Function1 {
    // Selects which callback this instance handles
    public final int variant;
    /**
     * Shared by all calls; its mutable state is the flow that each of variants 0 to 6 rewrites.
     */
    public final SignUpViewModel viewModel;

    /**
     * The variant is not checked, so anything outside 0 to 6, negative values included, selects
     * the country branch.
     */
    public SignUpStateUpdater(SignUpViewModel signUpViewModel, int i) {
        this.variant = i;
        this.viewModel = signUpViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        SignUpViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                String str = (String) obj;
                Pattern pattern = SignUpViewModel.ALPHANUMERIC_8_PATTERN;
                MutableStateFlow mutableState = viewModel.getMutableState();
                // compareAndSet stores the new state only if the flow still holds the value just
                // read. If another writer got in between, it returns false and the loop rereads
                // and rebuilds, so the other writer's change stays in the result. Example: this
                // pass reads S1, another update stores S2, the swap from S1 fails, and the next
                // pass copies S2.
                while (true) {
                    Object value = mutableState.getValue();
                    MutableStateFlow mutableStateFlow = mutableState;
                    // The copy is built from the value read in this pass, with eight nulls, false
                    // and 255. All seven non-default branches pass these same arguments, so for a
                    // given state each of them stores the same result whatever the argument held.
                    if (mutableStateFlow.compareAndSet(value, SignUpViewModel.UiState.copy((SignUpViewModel.UiState) value, null, null, null, null, null, null, null, null, false, 255))) {
                        return Unit.INSTANCE;
                    }
                    mutableState = mutableStateFlow;
                }
            case 1:
                Throwable th = (Throwable) obj;
                Pattern pattern2 = SignUpViewModel.ALPHANUMERIC_8_PATTERN;
                MutableStateFlow mutableState2 = viewModel.getMutableState();
                while (true) {
                    Object value2 = mutableState2.getValue();
                    MutableStateFlow mutableStateFlow2 = mutableState2;
                    if (mutableStateFlow2.compareAndSet(value2, SignUpViewModel.UiState.copy((SignUpViewModel.UiState) value2, null, null, null, null, null, null, null, null, false, 255))) {
                        return Unit.INSTANCE;
                    }
                    mutableState2 = mutableStateFlow2;
                }
            case 2:
                Throwable th2 = (Throwable) obj;
                Pattern pattern3 = SignUpViewModel.ALPHANUMERIC_8_PATTERN;
                MutableStateFlow mutableState3 = viewModel.getMutableState();
                while (true) {
                    Object value3 = mutableState3.getValue();
                    MutableStateFlow mutableStateFlow3 = mutableState3;
                    if (mutableStateFlow3.compareAndSet(value3, SignUpViewModel.UiState.copy((SignUpViewModel.UiState) value3, null, null, null, null, null, null, null, null, false, 255))) {
                        return Unit.INSTANCE;
                    }
                    mutableState3 = mutableStateFlow3;
                }
            case 3:
                String str2 = (String) obj;
                Pattern pattern4 = SignUpViewModel.ALPHANUMERIC_8_PATTERN;
                MutableStateFlow mutableState4 = viewModel.getMutableState();
                while (true) {
                    Object value4 = mutableState4.getValue();
                    MutableStateFlow mutableStateFlow4 = mutableState4;
                    if (mutableStateFlow4.compareAndSet(value4, SignUpViewModel.UiState.copy((SignUpViewModel.UiState) value4, null, null, null, null, null, null, null, null, false, 255))) {
                        return Unit.INSTANCE;
                    }
                    mutableState4 = mutableStateFlow4;
                }
            case 4:
                Throwable th3 = (Throwable) obj;
                Pattern pattern5 = SignUpViewModel.ALPHANUMERIC_8_PATTERN;
                MutableStateFlow mutableState5 = viewModel.getMutableState();
                while (true) {
                    Object value5 = mutableState5.getValue();
                    MutableStateFlow mutableStateFlow5 = mutableState5;
                    if (mutableStateFlow5.compareAndSet(value5, SignUpViewModel.UiState.copy((SignUpViewModel.UiState) value5, null, null, null, null, null, null, null, null, false, 255))) {
                        return Unit.INSTANCE;
                    }
                    mutableState5 = mutableStateFlow5;
                }
            case 5:
                String str3 = (String) obj;
                Pattern pattern6 = SignUpViewModel.ALPHANUMERIC_8_PATTERN;
                MutableStateFlow mutableState6 = viewModel.getMutableState();
                while (true) {
                    Object value6 = mutableState6.getValue();
                    MutableStateFlow mutableStateFlow6 = mutableState6;
                    if (mutableStateFlow6.compareAndSet(value6, SignUpViewModel.UiState.copy((SignUpViewModel.UiState) value6, null, null, null, null, null, null, null, null, false, 255))) {
                        return Unit.INSTANCE;
                    }
                    mutableState6 = mutableStateFlow6;
                }
            case 6:
                Throwable th4 = (Throwable) obj;
                Pattern pattern7 = SignUpViewModel.ALPHANUMERIC_8_PATTERN;
                MutableStateFlow mutableState7 = viewModel.getMutableState();
                while (true) {
                    Object value7 = mutableState7.getValue();
                    MutableStateFlow mutableStateFlow7 = mutableState7;
                    if (mutableStateFlow7.compareAndSet(value7, SignUpViewModel.UiState.copy((SignUpViewModel.UiState) value7, null, null, null, null, null, null, null, null, false, 255))) {
                        return Unit.INSTANCE;
                    }
                    mutableState7 = mutableStateFlow7;
                }
            default:
                // A null argument throws NullPointerException here, before updateCountryCode runs.
                viewModel.updateCountryCode(((CountriesList) obj).getCurrentCountry());
                return Unit.INSTANCE;
        }
    }
}
