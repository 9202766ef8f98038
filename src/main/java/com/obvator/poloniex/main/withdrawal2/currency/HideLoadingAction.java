/*
 * RxJava Action that calls hideLoadingDialog on the stored WithdrawalViewModel, so it can go
 * wherever a chain expects a hook with no input and no result.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final int type;
    public final WithdrawalViewModel viewModel;

    public HideLoadingAction(WithdrawalViewModel withdrawalViewModel, int type) {
        this.type = type;
        this.viewModel = withdrawalViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.hideLoadingDialog();
    }
}
