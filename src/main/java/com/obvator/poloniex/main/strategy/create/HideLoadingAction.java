/*
 * An RxJava Action that, when run, tells the strategy-create view model to hide its loading
 * dialog. The stored id has no effect, because id 0 and every other value make the same call.
 */
package com.obvator.poloniex.main.strategy.create;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final int id;
    public final StrategyCreateViewModel viewModel;

    public HideLoadingAction(StrategyCreateViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                viewModel.hideLoadingDialog();
                return;
            default:
                viewModel.hideLoadingDialog();
                return;
        }
    }
}
