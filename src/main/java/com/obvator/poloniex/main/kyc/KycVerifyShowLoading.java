/*
 * Single-argument callback that shows the verify view model's loading dialog and returns Unit. All
 * five switch cases make the same call, so the variant number does not change the effect.
 */
package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KycVerifyShowLoading implements Function1 {
    public final int variant;
    public final KycVerifyViewModel viewModel;

    public KycVerifyShowLoading(KycVerifyViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object ignored) {
        switch (this.variant) {
            case 0:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
        }
    }
}
