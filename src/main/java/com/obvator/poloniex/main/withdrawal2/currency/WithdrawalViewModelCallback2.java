/*
 * Kotlin one-argument function bound to a WithdrawalViewModel that refreshes the view model's
 * submitEnabled LiveData from canSubmit each time it is invoked.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import com.velrivex.poloniex.domain.model.NewCurrency;
import com.obvator.poloniex.extensions.LiveDataExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WithdrawalViewModelCallback2 implements Function1 {
    /**
     * Chooses the branch: 0 expects a String value and any other number a NewCurrency; a value of
     * the wrong type fails its cast with ClassCastException.
     */
    public final int type;
    public final WithdrawalViewModel viewModel;

    public WithdrawalViewModelCallback2(WithdrawalViewModel withdrawalViewModel, int i) {
        this.type = i;
        this.viewModel = withdrawalViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.type;
        WithdrawalViewModel withdrawalViewModel = this.viewModel;
        switch (i) {
            case 0:
                String it = (String) value;
                // The value is only cast and never read; canSubmit alone decides the new state,
                // the same as in the other branch.
                LiveDataExtensionKt.setOrPostValue(withdrawalViewModel.getSubmitEnabled(), withdrawalViewModel.canSubmit());
                return Unit.INSTANCE;
            default:
                NewCurrency currency = (NewCurrency) value;
                LiveDataExtensionKt.setOrPostValue(withdrawalViewModel.getSubmitEnabled(), withdrawalViewModel.canSubmit());
                return Unit.INSTANCE;
        }
    }
}
