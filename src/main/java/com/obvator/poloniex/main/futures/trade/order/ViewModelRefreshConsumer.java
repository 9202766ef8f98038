package com.obvator.poloniex.main.futures.trade.order;

import com.obvator.poloniex.main.mvvmbase.BaseViewModel;
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

/**
 * One Consumer class serves two view models. Type 0 expects a FuturesOrderViewModel with a
 * FuturesOrderActionFunction; any other type expects a FuturesMarketDetailViewModel.
 */
public final class ViewModelRefreshConsumer implements Consumer {

    public final int type;

    public final BaseViewModel viewModel;

    public final Function0 onFinished;

    public ViewModelRefreshConsumer(BaseViewModel baseViewModel, Function0 function0, int i) {
        this.type = i;
        this.viewModel = baseViewModel;
        this.onFinished = function0;
    }

    @Override
    public final void accept(Object obj) {
        // The emitted value obj is ignored. Only the arrival of a value triggers the refresh.
        BaseViewModel baseViewModel;
        int i = this.type;
        Function0 function0 = this.onFinished;
        BaseViewModel baseViewModel2 = this.viewModel;
        // Shared consumer body; the type selects which view model it serves
        switch (i) {
            case 0:
                // If the type does not match the objects passed in, these casts throw
                // ClassCastException on the first emission, not at construction.
                FuturesOrderViewModel futuresOrderViewModel = (FuturesOrderViewModel) baseViewModel2;
                FuturesOrderActionFunction futuresOrderActionFunction = (FuturesOrderActionFunction) function0;
                int i2 = FuturesOrderViewModel.DEFAULT_STATE;
                baseViewModel = futuresOrderViewModel;
                // notifyFinish runs before the callback in both branches, so the callback sees a
                // finished state.
                baseViewModel.notifyFinish();
                futuresOrderActionFunction.invoke();
                return;
            default:
                FuturesMarketDetailViewModel futuresMarketDetailViewModel = (FuturesMarketDetailViewModel) baseViewModel2;
                int i3 = FuturesMarketDetailViewModel.DEFAULT_STATE;
                baseViewModel = futuresMarketDetailViewModel;
                baseViewModel.notifyFinish();
                function0.invoke();
                return;
        }
    }
}
