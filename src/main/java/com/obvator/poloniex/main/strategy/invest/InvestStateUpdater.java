/*
 * Four-argument callback that forwards a title, a description and a Boolean for each to the
 * fragment's view model. It wraps the values in a StrategyCreateTextStateUpdater with kind 1 and
 * passes that to updateState. getViewModel must return a StrategyInvestViewModel.
 */
package com.obvator.poloniex.main.strategy.invest;

import com.obvator.poloniex.main.strategy.create.StrategyCreateTextStateUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

@SuppressWarnings("NullableProblems")
public final class InvestStateUpdater implements Function4 {

    public final StrategyInvestFragment fragment;

    public InvestStateUpdater(StrategyInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The arguments must be String, Boolean, String, Boolean in that order, or the casts throw
        // ClassCastException. Null values pass the casts unchanged.
        final String title = ((String) p1);
        final Boolean isTitleFull = ((Boolean) p2);
        final String desc = ((String) p3);
        final Boolean isDescFull = ((Boolean) p4);

        ((StrategyInvestViewModel) fragment.getViewModel())
                .updateState(
                        (kotlin.jvm.functions.Function1) new StrategyCreateTextStateUpdater(
                                title,
                                isTitleFull,
                                desc,
                                isDescFull,
                                1
                        )
                );
        return Unit.INSTANCE;
    }
}
