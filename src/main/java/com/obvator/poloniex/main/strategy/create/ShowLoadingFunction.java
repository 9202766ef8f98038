/*
 * A Kotlin Function1 that ignores its argument, asks the strategy-create view model to show its
 * loading dialog and returns Unit. ShowLoadingConsumer casts its function to this type and calls
 * it once per item it receives.
 */
package com.obvator.poloniex.main.strategy.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowLoadingFunction implements Function1 {
    public final int id;
    public final StrategyCreateViewModel viewModel;

    public ShowLoadingFunction(StrategyCreateViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.id) {
            case 0:
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default:
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
        }
    }
}
