/*
 * Applies a chosen saved account when invoked as a Kotlin one-argument function, ignoring its
 * argument. It hands the view model's shared preferences and the account uuid to setLastLoginUuid,
 * puts the same uuid into the view model's state, then passes the view model scope and a new
 * SwitchAccountViewModel$switchAccount$1$1$1$2 built from both to BuildersKt.d.
 */
package com.belbetor.authentication.account;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.extensions.SharedPreferencesExtensionsKt;
import com.velrivex.poloniex.domain.model.AccountSaved;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AccountSwitchStateUpdater implements Function1 {
    public final SwitchAccountViewModel viewModel;
    public final AccountSaved account;

    public AccountSwitchStateUpdater(SwitchAccountViewModel switchAccountViewModel, AccountSaved accountSaved) {
        this.viewModel = switchAccountViewModel;
        this.account = accountSaved;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SwitchAccountViewModel.UiState copy;
        AccountSaved account = this.account;
        SwitchAccountViewModel viewModel = this.viewModel;
        SharedPreferencesExtensionsKt.setLastLoginUuid(viewModel.sharedPreferences, account.getUuid());
        MutableStateFlow<SwitchAccountViewModel.UiState> mutableState = viewModel.getMutableState();
        // Read, copy and compareAndSet repeat until no other writer replaced the state in between,
        // so a concurrent update is never overwritten with a stale copy.
        while (true) {
            SwitchAccountViewModel.UiState currentValue = mutableState.getValue();
            // mask 11 keeps the defaults for everything except the last login uuid
            copy = SwitchAccountViewModel.UiState.copyWithDefaults(currentValue, false, null, account.getUuid(), null, 11);
            if (mutableState.compareAndSet(currentValue, copy)) {
                break;
            }
        }
        BuildersKt.d(ViewModelKt.getViewModelScope(viewModel), null, null, new SwitchAccountViewModel$switchAccount$1$1$1$2(viewModel, account, null), 3);
        return Unit.INSTANCE;
    }
}
