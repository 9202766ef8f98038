/*
 * A Function1 that maps incoming UI state, and the id picks how the stored value is applied. Id 0
 * puts open orders into an existing bot-detail state. Any other id ignores the input and builds a
 * new bot-info state from a position.
 */
package com.obvator.poloniex.main.strategy.detail;

import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn;
import com.velrivex.poloniex.domain.strategy.StrategyPosition;

import kotlin.jvm.functions.Function1;

public final class StrategyBotStateUpdater implements Function1 {

    public final int id;
    public final Object value;

    public StrategyBotStateUpdater(Object value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.id) {
            case 0:
                {
                    StrategyOpenOrderReturn openOrders = (StrategyOpenOrderReturn) this.value;
                    // Under Kotlin's copy$default convention, mask 3 sets the bits of the first
                    // two parameters. Their null placeholders are therefore ignored and the
                    // existing values are kept, while only the open orders are replaced.
                    return StrategyBotDetailViewModel.UiState.copy$default((StrategyBotDetailViewModel.UiState) state, null, null, openOrders, 3);
                }
            default:
                {
                    StrategyPosition position = (StrategyPosition) this.value;
                    // The incoming state is not read here, and the stored value must be a
                    // StrategyPosition or the cast throws ClassCastException.
                    return new StrategyBotInfoViewModel.UiState(position);
                }
        }
    }
}
