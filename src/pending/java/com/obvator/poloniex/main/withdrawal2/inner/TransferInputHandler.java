/*
 * Kotlin Function2 whose behaviour is fixed by mode at construction. In mode 0 target must be a
 * WithDrawlInnerTransferViewModel, both arguments are ignored, and the UiState flag is set to
 * false. In any other mode target is an optional Function2 callback that receives the number as
 * text together with the string, where null becomes an empty string.
 */
package com.obvator.poloniex.main.withdrawal2.inner;

import com.belbetor.common.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TransferInputHandler implements Function2 {
    // 0: resets a flag in the view model's UI state; otherwise forwards the transfer input
    public final int mode;
    public final Object target;

    public TransferInputHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (mode) {
            case 0: {
                BaseViewModel viewModel = (WithDrawlInnerTransferViewModel) this.target;
                MutableStateFlow mutableState = viewModel.getMutableState();
                Object value;
                // Atomically replace the state with a copy holding a cleared flag
                while (!mutableState.compareAndSet(value = mutableState.getValue(),
                        WithDrawlInnerTransferViewModel.UiState.copy$default((WithDrawlInnerTransferViewModel.UiState) value,
                        null, null, null, null, null, Boolean.FALSE, 63))) {
                }
                return Unit.INSTANCE;
            }
            default: {
                Function2 $onTransferInputComplete = (Function2) this.target;
                int num = (Integer) o;
                String str = (String) o1;
                // A null callback returns without calling anything; the first argument is still
                // unboxed first and throws if it is null.
                if ($onTransferInputComplete != null) {
                    if (str == null) {
                        str = "";
                    }
                    // For example, arguments 5 and null invoke the callback with "5" and "".
                    $onTransferInputComplete.invoke(String.valueOf(num), str);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
