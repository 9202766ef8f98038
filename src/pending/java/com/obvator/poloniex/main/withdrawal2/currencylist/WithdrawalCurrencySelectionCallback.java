/*
 * Kotlin one-argument function bound to WithdrawalCurrencySelectionNewViewModel that handles both
 * the completion value and the failure of a currency list load. Type 0 receives Unit and only ends
 * the refresh. Any other type receives a Throwable, logs it, publishes an empty error result and
 * then ends the refresh. Ending the refresh means handing a new stopRefresh block for the view
 * model, along with its viewModelScope, to BuildersKt.d.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.ApiError;
import com.obvator.poloniex.extensions.LiveDataExtensionKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import timber.log.Timber;

public final class WithdrawalCurrencySelectionCallback implements Function1 {
    public final int type;
    public final WithdrawalCurrencySelectionNewViewModel viewModel;

    public WithdrawalCurrencySelectionCallback(WithdrawalCurrencySelectionNewViewModel withdrawalCurrencySelectionNewViewModel, int i) {
        this.type = i;
        this.viewModel = withdrawalCurrencySelectionNewViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.type;
        WithdrawalCurrencySelectionNewViewModel withdrawalCurrencySelectionNewViewModel = this.viewModel;
        switch (i) {
            case 0:
                Unit it = (Unit) value;
                WithdrawalCurrencySelectionNewViewModel.Companion refreshCompanion = WithdrawalCurrencySelectionNewViewModel.Companion;
                BuildersKt.d(ViewModelKt.getViewModelScope(withdrawalCurrencySelectionNewViewModel), null, null, new WithdrawalCurrencySelectionNewViewModel$stopRefresh$1(withdrawalCurrencySelectionNewViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // The same exception message, which may be null, goes both to the debug log and
                // into the ApiError.
                Throwable e = (Throwable) value;
                WithdrawalCurrencySelectionNewViewModel.Companion errorCompanion = WithdrawalCurrencySelectionNewViewModel.Companion;
                Timber.Forest.d(e.getMessage());
                // The ApiError uses -1 as its code and the exception message as its text.
                ApiError apiError = new ApiError(-1, e.getMessage());
                // Both item lists are empty, so observers get the error with no currencies, and
                // this value is posted before the refresh is stopped.
                LiveDataExtensionKt.setOrPostValue(withdrawalCurrencySelectionNewViewModel.itemsLiveData, new WithdrawalCurrencySelectionNewViewModel.ItemWrapper(apiError, CollectionsKt.emptyList(), CollectionsKt.emptyList()));
                BuildersKt.d(ViewModelKt.getViewModelScope(withdrawalCurrencySelectionNewViewModel), null, null, new WithdrawalCurrencySelectionNewViewModel$stopRefresh$1(withdrawalCurrencySelectionNewViewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
