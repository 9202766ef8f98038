/*
 * RxJava Action that hides the loading dialog on the given StrategyInvestViewModel when run.
 */
package com.obvator.poloniex.main.strategy.invest;

import io.reactivex.functions.Action;

public final class LoadingDialogHider implements Action {

    public final int kind;
    public final StrategyInvestViewModel viewModel;

    public LoadingDialogHider(StrategyInvestViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Every kind value takes the same path. A null viewModel throws NullPointerException on
        // either branch.
        switch (kind) {
            case 0:
                this.viewModel.hideLoadingDialog();
                break;
            default:
                this.viewModel.hideLoadingDialog();
                break;
        }
    }
}
