/*
 * Reacts to email results for EmailViewModel. When callbackType is 0, it handles an unbind reply
 * by submitting the unbind follow-up block. Any other value stores new SecurityItems as the screen
 * state.
 */
package com.belbetor.securitycenter.email;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.SecurityItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class EmailViewModelCallback implements Function1 {
    public final int callbackType;
    public final EmailViewModel viewModel;

    public EmailViewModelCallback(EmailViewModel emailViewModel, int i) {
        this.callbackType = i;
        this.viewModel = emailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        EmailViewModel emailViewModel;
        switch (this.callbackType) {
            case 0:
                String str = (String) obj;
                emailViewModel = this.viewModel;
                // The String reply is cast, but its text is not passed on; only the view model and
                // its scope reach BuildersKt.d.
                BuildersKt.d(ViewModelKt.getViewModelScope(emailViewModel), null, null, new EmailViewModel$unbindEmail$1$1$1$1(emailViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                SecurityItems securityItems = (SecurityItems) obj;
                emailViewModel = this.viewModel;
                MutableStateFlow<EmailViewModel.UiState> mutableState = emailViewModel.getMutableState();
                EmailViewModel.UiState current;
                // This is the usual MutableStateFlow compare-and-set loop: if another writer
                // changes the state between getValue and compareAndSet, the loop reads it again
                // and retries. The new UiState is built from securityItems alone, so nothing from
                // the old state is kept. Calling getClass on current throws if the state holds
                // null.
                do {
                    current = mutableState.getValue();
                    current.getClass();
                } while (!mutableState.compareAndSet(current, new EmailViewModel.UiState(securityItems)));
                return Unit.INSTANCE;
        }
    }
}
