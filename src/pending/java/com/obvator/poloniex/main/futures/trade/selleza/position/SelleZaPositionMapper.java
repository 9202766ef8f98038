/*
 * Kotlin function that rebuilds a position screen UiState from the one it receives, replacing its
 * position list with the list currently held in the view model's state and passing null and the
 * flag 2 to UiState.copy. Both branches of the mode switch run identical code, so every mode
 * yields the same result.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position;

import kotlin.jvm.functions.Function1;

public final class SelleZaPositionMapper implements Function1 {
    public final int mode;
    public final FuturesSelleZaPositionViewModel viewModel;

    public SelleZaPositionMapper(FuturesSelleZaPositionViewModel futuresSelleZaPositionViewModel, int i) {
        this.mode = i;
        this.viewModel = futuresSelleZaPositionViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        FuturesSelleZaPositionViewModel.UiState uiState = (FuturesSelleZaPositionViewModel.UiState) obj;
        // Mode 0 and every other value reach the same copy call; for example, mode 0 and mode 5
        // both return a state carrying the view model's current positionList.
        switch (i) {
            case 0:
                // Reads positionList from the view model's current state rather than from the
                // incoming uiState; the cast and field access throw if getValue() returns null.
                return FuturesSelleZaPositionViewModel.UiState.copy(
                        uiState,
                        ((FuturesSelleZaPositionViewModel.UiState) this.viewModel.getState().getValue()).positionList,
                        null,
                        2);
            default:
                return FuturesSelleZaPositionViewModel.UiState.copy(
                        uiState,
                        ((FuturesSelleZaPositionViewModel.UiState) this.viewModel.getState().getValue()).positionList,
                        null,
                        2);
        }
    }
}
