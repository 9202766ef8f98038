/*
 * RxJava Action that hides the loading dialog on the view model it was built with.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import com.belbetor.common.BaseViewModel;

import io.reactivex.functions.Action;

public final class SpotHideLoadingAction implements Action {
    public final int action;
    public final BaseViewModel viewModel;

    public SpotHideLoadingAction(BaseViewModel model, int i) {
        this.action = i;
        this.viewModel = model;
    }

    @Override
    public final void run() {
        // Code 0 expects an EarnAutoSubscribeSetViewModel and any other code a
        // WalletSpotNewViewModel; a mismatch throws ClassCastException when run.
        switch (this.action) {
            case 0:
                ((EarnAutoSubscribeSetViewModel) this.viewModel).hideLoadingDialog();
                return;
            default:
                ((WalletSpotNewViewModel) this.viewModel).hideLoadingDialog();
                return;
        }
    }
}
