/*
 * Maps a UI state to one that carries the stored KuMexInfo, with kind choosing which view model's
 * state type is built.
 */
package com.obvator.poloniex.main.strategy.detail;

import com.velrivex.poloniex.domain.model.KuMexInfo;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"Convert2Lambda", "NullableProblems"})
public final class KuMexInfoStateMapper implements Function1 {

    public final int kind;
    public final KuMexInfo info;

    public KuMexInfoStateMapper(KuMexInfo info, int kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 requires p1 to be a StrategyBotDetailViewModel.UiState and returns a copy that
        // keeps bot and orderReturn but swaps in info. Any other kind ignores p1 and builds an
        // open-order state whose second field is null.
        switch (kind) {
            case 0:
                StrategyBotDetailViewModel.UiState state = (StrategyBotDetailViewModel.UiState) p1;
                return state.copy(
                        state.getBot(),
                        info,
                        state.getOrderReturn()
                );
            default:
                return new StrategyBotOpenOrderViewModel.UiState(info, null);
        }
    }
}
