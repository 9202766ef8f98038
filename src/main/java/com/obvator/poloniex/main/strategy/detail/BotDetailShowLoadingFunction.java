/*
 * A Kotlin Function1 that ignores its argument, asks the bot-detail view model to show its loading
 * dialog and returns Unit. BotDetailShowLoadingConsumer casts its function to this type and calls
 * invoke for each item it receives.
 */
package com.obvator.poloniex.main.strategy.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BotDetailShowLoadingFunction implements Function1 {
    public final int id;
    public final StrategyBotDetailViewModel viewModel;

    public BotDetailShowLoadingFunction(StrategyBotDetailViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // Every id, whether 0 to 3 or any other int, reaches the same showLoadingDialog call and
        // the same Unit result.
        switch (this.id) {
            case 0:
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 1:
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 2:
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 3:
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default:
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
        }
    }
}
