/*
 * An RxJava Action that calls notifyFinish on its FuturesPositionViewModel when run. All three
 * branches of the switch do the same thing, so the type code does not change the result.
 */
package com.obvator.poloniex.main.futures.trade.position;

import io.reactivex.functions.Action;

public final class PositionRefreshAction implements Action {

    /**
     * Any int works here. Values other than 0 and 1 take the default branch, which has the same
     * effect.
     */
    public final int type;

    public final FuturesPositionViewModel viewModel;

    public PositionRefreshAction(FuturesPositionViewModel futuresPositionViewModel, int i) {
        this.type = i;
        this.viewModel = futuresPositionViewModel;
    }

    @Override
    public final void run() {
        FuturesPositionViewModel futuresPositionViewModel;
        int i = this.type;
        FuturesPositionViewModel futuresPositionViewModel2 = this.viewModel;
        switch (i) {
            case 0:
                futuresPositionViewModel = futuresPositionViewModel2;
                futuresPositionViewModel.notifyFinish();
                return;
            case 1:
                futuresPositionViewModel = futuresPositionViewModel2;
                futuresPositionViewModel.notifyFinish();
                return;
            default:
                futuresPositionViewModel = futuresPositionViewModel2;
                futuresPositionViewModel.notifyFinish();
                return;
        }
    }
}
