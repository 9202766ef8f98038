/*
 * RxJava Action that hides the verify view model's loading dialog when run. All five switch cases
 * make the same call, so any variant number gives the same effect.
 */
package com.obvator.poloniex.main.kyc;

import io.reactivex.functions.Action;

public final class KycVerifyHideLoading implements Action {
    public final int variant;
    public final KycVerifyViewModel viewModel;

    public KycVerifyHideLoading(KycVerifyViewModel kycVerifyViewModel, int i) {
        this.variant = i;
        this.viewModel = kycVerifyViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0:
                this.viewModel.hideLoadingDialog();
                break;
            case 1:
                this.viewModel.hideLoadingDialog();
                break;
            case 2:
                this.viewModel.hideLoadingDialog();
                break;
            case 3:
                this.viewModel.hideLoadingDialog();
                break;
            default:
                this.viewModel.hideLoadingDialog();
                break;
        }
    }
}
