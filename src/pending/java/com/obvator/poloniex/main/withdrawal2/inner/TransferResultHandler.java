/*
 * Kotlin Function1 with two behaviours chosen by mode. In mode 0, target is treated as a
 * WithDrawlInnerTransferViewModel and the incoming Boolean, which may be null, is written into the
 * UiState flag. In any other mode, target is an optional Function1 that receives the withdrawal
 * request id taken from a WithdrawalResponse.
 */
package com.obvator.poloniex.main.withdrawal2.inner;

import com.velrivex.poloniex.domain.model.wallet.WithdrawalResponse;
import com.belbetor.common.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TransferResultHandler implements Function1 {
    // 0: stores a flag in the view model's UI state; otherwise forwards the withdrawal request id
    public final int mode;
    public final Object target;

    public TransferResultHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0: {
                BaseViewModel viewModel = (WithDrawlInnerTransferViewModel) this.target;
                Boolean flag = (Boolean) o;
                MutableStateFlow mutableState = viewModel.getMutableState();
                Object value;
                // Atomically replace the state with a copy holding the new flag
                while (!mutableState.compareAndSet(value = mutableState.getValue(),
                        WithDrawlInnerTransferViewModel.UiState.copy$default((WithDrawlInnerTransferViewModel.UiState) value,
                        null, null, null, null, null, flag, 63))) {
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 $onSuccess = (Function1) this.target;
                WithdrawalResponse response = (WithdrawalResponse) o;
                // A null callback skips the call, but the argument has already been cast to
                // WithdrawalResponse, so a value of another type still throws.
                if ($onSuccess != null) {
                    $onSuccess.invoke(response.getWithdrawalRequestId());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
