/*
 * Kotlin function that applies one stored value to a position screen UiState via UiState.copy.
 * Mode 0 treats the value as a MyGiftStepBean, passing a null list with flag 1; any other mode
 * treats it as a List, passing a null gift step with flag 2.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position;

import com.velrivex.poloniex.domain.model.MyGiftStepBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelleZaStateUpdater implements Function1 {
    public final int mode;
    public final Object value;

    public SelleZaStateUpdater(Object obj, int i) {
        this.mode = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // The value must be a MyGiftStepBean when mode is 0; any other type throws
                // ClassCastException here.
                MyGiftStepBean myGiftStepBean = (MyGiftStepBean) this.value;
                return FuturesSelleZaPositionViewModel.UiState.copy(
                        (FuturesSelleZaPositionViewModel.UiState) obj, null, myGiftStepBean, 1);
            }
            default: {
                // Every mode other than 0 casts the value to List, so mode 1 and mode 7 behave the
                // same.
                List list = (List) this.value;
                return FuturesSelleZaPositionViewModel.UiState.copy(
                        (FuturesSelleZaPositionViewModel.UiState) obj, list, null, 2);
            }
        }
    }
}
