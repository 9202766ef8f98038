/*
 * A Kotlin Function4 that takes two text-and-flag pairs from the strategy-create fragment and
 * pushes them into the view model's state as a StrategyFormStateUpdater, then returns Unit.
 */
package com.obvator.poloniex.main.strategy.create;

import com.belbetor.common.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class StrategyFormChangeListener implements Function4 {
    public final StrategyCreateFragment fragment;

    public StrategyFormChangeListener(StrategyCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // These casts fix the argument order as String, Boolean, String, Boolean; a caller that
        // passes another order gets ClassCastException before any state changes.
        String firstText = (String) obj;
        Boolean firstFlag = (Boolean) obj2;
        String secondText = (String) obj3;
        Boolean secondFlag = (Boolean) obj4;
        BaseViewModel viewModel = (StrategyCreateViewModel) fragment.getViewModel();
        viewModel.updateState(new StrategyFormStateUpdater(firstText, firstFlag, secondText, secondFlag, 0));
        return Unit.INSTANCE;
    }
}
