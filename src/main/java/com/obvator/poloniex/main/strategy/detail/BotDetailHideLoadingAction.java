/*
 * An RxJava Action that tells the bot-detail view model to hide its loading dialog when run. The
 * id selects one of five switch arms, 0 to 3 or default. Each arm makes the same hideLoadingDialog
 * call, so any int value gives the same result, including a negative one.
 */
package com.obvator.poloniex.main.strategy.detail;

import io.reactivex.functions.Action;

public final class BotDetailHideLoadingAction implements Action {
    public final int id;
    public final StrategyBotDetailViewModel viewModel;

    public BotDetailHideLoadingAction(StrategyBotDetailViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                viewModel.hideLoadingDialog();
                return;
            case 1:
                viewModel.hideLoadingDialog();
                return;
            case 2:
                viewModel.hideLoadingDialog();
                return;
            case 3:
                viewModel.hideLoadingDialog();
                return;
            default:
                viewModel.hideLoadingDialog();
                return;
        }
    }
}
