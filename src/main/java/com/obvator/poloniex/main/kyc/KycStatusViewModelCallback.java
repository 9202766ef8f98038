package com.obvator.poloniex.main.kyc;

import com.velrivex.poloniex.domain.model.Response;
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Callbacks for KycStatusViewModel: classId 0 expects a Disposable and 1 a KycAuthStatus; any
 * other value expects a Response.
 */
public final class KycStatusViewModelCallback implements Function1 {
    public final int classId;
    public final KycStatusViewModel viewModel;

    public KycStatusViewModelCallback(KycStatusViewModel kycStatusViewModel, int i) {
        this.classId = i;
        this.viewModel = kycStatusViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        KycStatusViewModel kycStatusViewModel = this.viewModel;
        switch (i) {
            case 0:
                Disposable disposable = (Disposable) obj;
                kycStatusViewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 1:
                KycAuthStatus status = (KycAuthStatus) obj;
                Function1 statusUpdate = new KycFlowLambda(status, 7);
                kycStatusViewModel.updateState(statusUpdate);
                return Unit.INSTANCE;
            default:
                Response response = (Response) obj;
                // Only a successful Response updates the UI state. A failed one changes no state,
                // and only its message is handed to Timber.
                if (response.isSuccess()) {
                    Function1 responseUpdate = new KycFlowLambda(response, 8);
                    kycStatusViewModel.updateState(responseUpdate);
                } else {
                    Timber.d(response.getResponseMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
