/*
 * Routes a result into a KYC view model and then runs an optional follow-up callback, with the
 * route chosen by the kind given at construction. Kind 0 stores a file upload result on the
 * certification view model and kind 1 stores a ticket on the verify view model. Any other kind
 * stores a file upload result as the living result on the verify view model.
 */
package com.obvator.poloniex.main.kyc;

import com.velrivex.poloniex.domain.model.UploadFileResult;
import com.velrivex.poloniex.domain.model.kyc.KycTicket;
import com.belbetor.common.BaseViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KycUploadCallback implements Function1 {
    /**
     * Selects the branch in invoke, so it must match the concrete types of viewModel, callback and
     * the argument, or the casts throw ClassCastException.
     */
    public final int kind;
    public final BaseViewModel viewModel;
    public final Function callback;

    public KycUploadCallback(BaseViewModel viewModel, Function callback, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0:
                KycCertificationThirdViewModel certificationViewModel = (KycCertificationThirdViewModel) this.viewModel;
                Function0 onUploaded = (Function0) this.callback;
                UploadFileResult uploadFileResult = (UploadFileResult) result;
                certificationViewModel.setUploadResult(uploadFileResult);
                // The follow-up callback may be null, and then only the view model is updated.
                if (onUploaded != null) {
                    onUploaded.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                KycVerifyViewModel ticketViewModel = (KycVerifyViewModel) this.viewModel;
                Function1 onTicket = (Function1) this.callback;
                KycTicket kycTicket = (KycTicket) result;
                ticketViewModel.setKycTicket(kycTicket);
                if (onTicket != null) {
                    onTicket.invoke(1);
                }
                return Unit.INSTANCE;
            default:
                KycVerifyViewModel livingViewModel = (KycVerifyViewModel) this.viewModel;
                Function0 onLivingUploaded = (Function0) this.callback;
                UploadFileResult livingResult = (UploadFileResult) result;
                livingViewModel.setLivingResult(livingResult);
                if (onLivingUploaded != null) {
                    onLivingUploaded.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
