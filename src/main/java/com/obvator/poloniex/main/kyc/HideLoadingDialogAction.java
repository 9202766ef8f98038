/*
 * RxJava Action that hides the loading dialog on one of three view models; classId tells run which
 * concrete type the stored BaseViewModel is.
 */
package com.obvator.poloniex.main.kyc;

import com.belbetor.common.BaseViewModel;

import io.reactivex.functions.Action;

public final class HideLoadingDialogAction implements Action {
    public final int classId;
    public final BaseViewModel viewModel;

    public HideLoadingDialogAction(BaseViewModel baseViewModel, int i) {
        this.classId = i;
        this.viewModel = baseViewModel;
    }

    @Override
    public final void run() {
        int i = this.classId;
        BaseViewModel baseViewModel = this.viewModel;
        // Id 0 expects KycCertificationFirstViewModel, 1 expects KycCertificationMethodViewModel,
        // and any other id expects KycStatusViewModel. A wrong pairing throws ClassCastException
        // when run.
        switch (i) {
            case 0:
                ((KycCertificationFirstViewModel) baseViewModel).hideLoadingDialog();
                return;
            case 1:
                ((KycCertificationMethodViewModel) baseViewModel).hideLoadingDialog();
                return;
            default:
                ((KycStatusViewModel) baseViewModel).hideLoadingDialog();
                return;
        }
    }
}
