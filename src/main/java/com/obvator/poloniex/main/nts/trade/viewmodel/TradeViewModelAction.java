/*
 * RxJava Action that tells a TradeViewModel its work finished. Both branches call notifyFinish, so
 * caseIndex does not change behaviour.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel;

import io.reactivex.functions.Action;

public final class TradeViewModelAction implements Action {
    // Selects which action this instance performs.
    public final int caseIndex;
    public final TradeViewModel viewModel;

    public TradeViewModelAction(TradeViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                int i = TradeViewModel.DEFAULT_INT;
                this.viewModel.notifyFinish();
                return;
            }
            default: {
                int i = TradeViewModel.DEFAULT_INT;
                this.viewModel.notifyFinish();
                return;
            }
        }
    }
}
