/*
 * RxJava Action that hides the third-step view model's loading dialog when run. Every variant
 * makes the same call, so the variant number does not change its effect.
 */
package com.obvator.poloniex.main.kyc;

import io.reactivex.functions.Action;

public final class KycThirdHideLoading implements Action {
    public final int variant;
    public final KycCertificationThirdViewModel viewModel;

    public KycThirdHideLoading(KycCertificationThirdViewModel kycCertificationThirdViewModel, int i) {
        this.variant = i;
        this.viewModel = kycCertificationThirdViewModel;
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
