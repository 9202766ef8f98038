package com.belbetor.authentication.resetpassword;

import com.velrivex.poloniex.domain.countrycode.CountriesList;
import com.velrivex.poloniex.domain.countrycode.CountryCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One class serves several reset-password callbacks, and the variant picks the branch. Variants 0
 * to 6 make the same state change. The default branch stores the current country.
 */
public final class ResetPasswordStateUpdater implements Function1 {
    // Selects which callback this instance handles
    public final int variant;
    public final ResetPasswordViewModel viewModel;

    public ResetPasswordStateUpdater(ResetPasswordViewModel resetPasswordViewModel, int i) {
        this.variant = i;
        this.viewModel = resetPasswordViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        ResetPasswordViewModel viewModel = this.viewModel;
        // Each branch casts its argument, so a mismatched type throws ClassCastException.
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                MutableStateFlow mutableState = viewModel.getMutableState();
                // Compare-and-set retry loop. It re-reads and retries when another writer changed
                // the state in between, so no concurrent update is lost.
                while (true) {
                    Object value = mutableState.getValue();
                    MutableStateFlow mutableStateFlow = mutableState;
                    // Mask 31 sets bits 0 to 4 and keeps those five fields, so only the final flag
                    // is set to false.
                    if (mutableStateFlow.compareAndSet(value, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value, null, null, null, null, null, false, 31))) {
                        return Unit.INSTANCE;
                    }
                    mutableState = mutableStateFlow;
                }
            case 1:
                Throwable th2 = (Throwable) obj;
                MutableStateFlow mutableState2 = viewModel.getMutableState();
                while (true) {
                    Object value2 = mutableState2.getValue();
                    MutableStateFlow mutableStateFlow2 = mutableState2;
                    if (mutableStateFlow2.compareAndSet(value2, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value2, null, null, null, null, null, false, 31))) {
                        return Unit.INSTANCE;
                    }
                    mutableState2 = mutableStateFlow2;
                }
            case 2:
                String str = (String) obj;
                MutableStateFlow mutableState3 = viewModel.getMutableState();
                while (true) {
                    Object value3 = mutableState3.getValue();
                    MutableStateFlow mutableStateFlow3 = mutableState3;
                    if (mutableStateFlow3.compareAndSet(value3, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value3, null, null, null, null, null, false, 31))) {
                        return Unit.INSTANCE;
                    }
                    mutableState3 = mutableStateFlow3;
                }
            case 3:
                Throwable th3 = (Throwable) obj;
                MutableStateFlow mutableState4 = viewModel.getMutableState();
                while (true) {
                    Object value4 = mutableState4.getValue();
                    MutableStateFlow mutableStateFlow4 = mutableState4;
                    if (mutableStateFlow4.compareAndSet(value4, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value4, null, null, null, null, null, false, 31))) {
                        return Unit.INSTANCE;
                    }
                    mutableState4 = mutableStateFlow4;
                }
            case 4:
                String str2 = (String) obj;
                MutableStateFlow mutableState5 = viewModel.getMutableState();
                while (true) {
                    Object value5 = mutableState5.getValue();
                    MutableStateFlow mutableStateFlow5 = mutableState5;
                    if (mutableStateFlow5.compareAndSet(value5, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value5, null, null, null, null, null, false, 31))) {
                        return Unit.INSTANCE;
                    }
                    mutableState5 = mutableStateFlow5;
                }
            case 5:
                Throwable th4 = (Throwable) obj;
                MutableStateFlow mutableState6 = viewModel.getMutableState();
                while (true) {
                    Object value6 = mutableState6.getValue();
                    MutableStateFlow mutableStateFlow6 = mutableState6;
                    if (mutableStateFlow6.compareAndSet(value6, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value6, null, null, null, null, null, false, 31))) {
                        return Unit.INSTANCE;
                    }
                    mutableState6 = mutableStateFlow6;
                }
            case 6:
                String str3 = (String) obj;
                MutableStateFlow mutableState7 = viewModel.getMutableState();
                while (true) {
                    Object value7 = mutableState7.getValue();
                    MutableStateFlow mutableStateFlow7 = mutableState7;
                    if (mutableStateFlow7.compareAndSet(value7, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value7, null, null, null, null, null, false, 31))) {
                        return Unit.INSTANCE;
                    }
                    mutableState7 = mutableStateFlow7;
                }
            default:
                // The argument must be a CountriesList, and only its current country is used.
                CountryCode currentCountry = ((CountriesList) obj).getCurrentCountry();
                MutableStateFlow mutableState8 = viewModel.getMutableState();
                while (true) {
                    Object value8 = mutableState8.getValue();
                    MutableStateFlow mutableStateFlow8 = mutableState8;
                    // Mask 61 is binary 111101. Bit 1 is clear, so currentCountry replaces the
                    // second field. Bit 5 is set, so this branch keeps the flag's current value.
                    if (mutableStateFlow8.compareAndSet(value8, ResetPasswordViewModel.UiState.copy((ResetPasswordViewModel.UiState) value8, null, currentCountry, null, null, null, false, 61))) {
                        return Unit.INSTANCE;
                    }
                    mutableState8 = mutableStateFlow8;
                }
        }
    }
}
