/*
 * Single-argument callback acting on the second-step view model. Variant 2 stores its argument as
 * the KYC ticket, and every other variant ignores the argument and shows the loading dialog.
 */
package com.obvator.poloniex.main.kyc;

import com.velrivex.poloniex.domain.model.kyc.KycTicket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KycSecondViewModelAction implements Function1 {
    public final int variant;
    public final KycCertificationSecondViewModel viewModel;

    public KycSecondViewModelAction(KycCertificationSecondViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 2:
                // The argument must be a KycTicket or null here, or the cast throws
                // ClassCastException.
                this.viewModel.setKycTicket((KycTicket) argument);
                return Unit.INSTANCE;
            default:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
        }
    }
}
