/*
 * Kotlin one-argument function whose int type decides both what the target is and what is done
 * with the value. Types 0 to 2 treat the target as a WithdrawalHtxViewModel, which gets security
 * items, a bind result or a Boolean flag. Any other type treats it as a nullable callback for a
 * withdrawal response. The view model branches either pass new coroutine blocks with its
 * viewModelScope to BuildersKt.d or update its state flow directly.
 */
package com.obvator.poloniex.main.withdrawal2.htx;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.SecurityItems;
import com.velrivex.poloniex.domain.model.wallet.WithdrawalResponse;
import com.belbetor.common.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class WithdrawalHtxViewModelCallback implements Function1 {
    public final int type;
    /**
     * Holds the view model or a Function1, so the type must match it or the cast fails.
     */
    public final Object target;

    public WithdrawalHtxViewModelCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                WithdrawalHtxViewModel withdrawalHtxViewModel = (WithdrawalHtxViewModel) obj;
                SecurityItems it = (SecurityItems) value;
                // The received security items are passed into the fetchBindSecurityItems block.
                BuildersKt.d(ViewModelKt.getViewModelScope(withdrawalHtxViewModel), null, null, new WithdrawalHtxViewModel$fetchBindSecurityItems$1$1$1$1(withdrawalHtxViewModel, it, null), 3);
                return Unit.INSTANCE;
            case 1:
                WithdrawalHtxViewModel bindViewModel = (WithdrawalHtxViewModel) obj;
                // The Boolean is never read; the htxBind block is passed first, then the
                // fetchHtxUid block.
                Boolean result = (Boolean) value;
                BuildersKt.d(ViewModelKt.getViewModelScope(bindViewModel), null, null, new WithdrawalHtxViewModel$htxBind$1$1$1$1(bindViewModel, null), 3);
                BuildersKt.d(ViewModelKt.getViewModelScope(bindViewModel), null, null, new WithdrawalHtxViewModel$fetchHtxUid$1(bindViewModel, null), 3);
                return Unit.INSTANCE;
            case 2:
                BaseViewModel baseViewModel = (WithdrawalHtxViewModel) obj;
                Boolean flag = (Boolean) value;
                MutableStateFlow mutableState = baseViewModel.getMutableState();
                Object state;
                // Retry until the new state is set without a concurrent change in between.
                while (!mutableState.compareAndSet(state = mutableState.getValue(), WithdrawalHtxViewModel.UiState.copy((WithdrawalHtxViewModel.UiState) state, null, null, null, null, flag, null, 95))) {
                }
                return Unit.INSTANCE;
            default:
                Function1 callback = (Function1) obj;
                WithdrawalResponse response = (WithdrawalResponse) value;
                // A null callback drops the response; otherwise only its withdrawal request id is
                // passed on.
                if (callback != null) {
                    callback.invoke(response.getWithdrawalRequestId());
                }
                return Unit.INSTANCE;
        }
    }
}
