/*
 * RxJava Action that toggles the TransferViewModel loading dialog. caseIndex 0 hides it and any
 * other value shows it, so one class serves as both the start and finish hook.
 */
package com.obvator.poloniex.main.nts.transfer2;

import io.reactivex.functions.Action;

public final class TransferViewModelAction implements Action {
    // Selects which action this instance performs.
    public final int caseIndex;
    public final TransferViewModel viewModel;

    public TransferViewModelAction(TransferViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.hideLoadingDialog();
                return;
            default:
                this.viewModel.showLoadingDialog();
                return;
        }
    }
}
