/*
 * Kotlin one-argument callback bound to a KycStatusViewModel, with classId choosing the branch. A
 * Disposable shows the loading dialog, a KycAuthStatus becomes a state update, and a Response
 * updates state only when it succeeded.
 */
package com.obvator.poloniex.main.kyc;

import com.velrivex.poloniex.domain.model.Response;
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class KycStatusViewModelCallback implements Function1 {
    public final int classId;
    public final KycStatusViewModel viewModel;

    public KycStatusViewModelCallback(KycStatusViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        KycStatusViewModel viewModel = this.viewModel;
        // Id 0 expects a Disposable, 1 expects a KycAuthStatus wrapped as KycFlowLambda id 7, and
        // any other id expects a Response wrapped as KycFlowLambda id 8.
        switch (this.classId) {
            case 0:
                Disposable disposable = (Disposable) argument;
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            case 1:
                KycAuthStatus status = (KycAuthStatus) argument;
                Function1 statusUpdate = new KycFlowLambda(status, 7);
                viewModel.updateState(statusUpdate);
                return Unit.INSTANCE;
            default:
                Response response = (Response) argument;
                if (response.isSuccess()) {
                    Function1 responseUpdate = new KycFlowLambda(response, 8);
                    viewModel.updateState(responseUpdate);
                } else {
                    Timber.d(response.getResponseMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
