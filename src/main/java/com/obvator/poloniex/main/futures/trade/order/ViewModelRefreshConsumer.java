/*
 * An RxJava Consumer that, for each emitted value, calls notifyFinish on a view model and then
 * runs a completion callback. The type field picks the concrete classes. Type 0 expects a
 * FuturesOrderViewModel with a FuturesOrderActionFunction callback, and any other value expects a
 * FuturesMarketDetailViewModel with a plain Function0.
 */
package com.obvator.poloniex.main.futures.trade.order;

import com.obvator.poloniex.main.mvvmbase.BaseViewModel;
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

public final class ViewModelRefreshConsumer implements Consumer {

    /**
     * Fixed at construction. If a type does not match the real classes of the view model and
     * callback passed in, accept throws ClassCastException at the first emission.
     */
    public final int type;

    public final BaseViewModel viewModel;

    public final Function0 onFinished;

    public ViewModelRefreshConsumer(BaseViewModel viewModel, Function0 onFinished, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.onFinished = onFinished;
    }

    @Override
    public final void accept(Object value) {
        // The emitted value is ignored. Only the arrival of a value triggers the refresh.
        Function0 onFinished = this.onFinished;
        BaseViewModel viewModel = this.viewModel;
        // Shared consumer body; the type selects which view model it serves
        switch (this.type) {
            case 0:
                FuturesOrderViewModel futuresOrderViewModel = (FuturesOrderViewModel) viewModel;
                FuturesOrderActionFunction futuresOrderActionFunction = (FuturesOrderActionFunction) onFinished;
                // notifyFinish runs before the callback in both branches, so the callback always
                // sees the view model after it has been notified.
                futuresOrderViewModel.notifyFinish();
                futuresOrderActionFunction.invoke();
                return;
            default:
                FuturesMarketDetailViewModel futuresMarketDetailViewModel = (FuturesMarketDetailViewModel) viewModel;
                futuresMarketDetailViewModel.notifyFinish();
                onFinished.invoke();
                return;
        }
    }
}
