/*
 * Runs as an RxJava Action that ends a view model's loading state by calling notifyFinish. caseId
 * picks the cast: 0 and 1 treat viewModel as a FuturesMarketDetailViewModel, and any other value
 * treats it as a SpotMarketDetailViewModel.
 */
package com.obvator.poloniex.main.nts.markets;

import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import io.reactivex.functions.Action;

public final class ViewModelAction implements Action {
    public final int caseId;
    public final BaseMarketDetailViewModel viewModel;

    public ViewModelAction(BaseMarketDetailViewModel baseMarketDetailViewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = baseMarketDetailViewModel;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                BaseViewModel baseViewModel = (FuturesMarketDetailViewModel) viewModel;
                baseViewModel.notifyFinish();
                return;
            case 1:
                BaseViewModel baseViewModel2 = (FuturesMarketDetailViewModel) viewModel;
                baseViewModel2.notifyFinish();
                return;
            // If viewModel's class does not match the cast for its caseId, ClassCastException is
            // thrown and notifyFinish is not called.
            default:
                ((SpotMarketDetailViewModel) viewModel).notifyFinish();
                return;
        }
    }
}
