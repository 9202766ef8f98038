/*
 * RxJava Action that hides the second-step view model's loading dialog when run. Every variant
 * makes the same call, so the variant number does not change its effect.
 */
package com.obvator.poloniex.main.kyc;

import io.reactivex.functions.Action;

public final class KycSecondHideLoading implements Action {
    public final int variant;
    public final KycCertificationSecondViewModel viewModel;

    public KycSecondHideLoading(KycCertificationSecondViewModel kycCertificationSecondViewModel, int i) {
        this.variant = i;
        this.viewModel = kycCertificationSecondViewModel;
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
            default:
                this.viewModel.hideLoadingDialog();
                break;
        }
    }
}
