/*
 * Runs one of seven callbacks on a TradeViewModel, chosen by caseIndex, for order placement,
 * loading and data refresh. Cases 0 and 2 handle a placed smart or common order. They resubscribe
 * trades and post a successful PlaceOrderResult to the order event. Cases 1 and 3 post the
 * matching failed result, carrying the error message. Case 4 shows loading when a subscription
 * starts, case 5 pushes an order book list, and any other index posts fee rate info. The first
 * PlaceOrderResult flag is false for the smart pair (0, 1) and true for the common pair (2, 3).
 */
package com.obvator.poloniex.main.nts.trade.viewmodel;

import com.velrivex.poloniex.domain.model.PlaceCommonOrderBean;
import com.velrivex.poloniex.domain.model.PlaceSmartOrderBean;
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;
import com.obvator.poloniex.main.nts.trade.bean.PlaceOrderResult;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class TradeOrderCallback implements Function1 {
    // Selects which callback this instance performs.
    public final int caseIndex;
    public final TradeViewModel viewModel;

    public TradeOrderCallback(TradeViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Message for results that carry no text: both success cases, and errors whose getMessage
        // is null.
        String str = "";
        switch (this.caseIndex) {
            case 0: {
                PlaceSmartOrderBean placeSmartOrderBean = (PlaceSmartOrderBean) obj;
                int i = TradeViewModel.DEFAULT_INT;
                // Only the smart-order success also reloads the order book, passing false; the
                // common-order success in case 2 only resubscribes trades.
                this.viewModel.subscribeTrades();
                this.viewModel.loadOrderBook(false);
                this.viewModel.getOrderEvent().setValue(new PlaceOrderResult(false, true, str));
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                TradeViewModel tradeViewModel = this.viewModel;
                String message = error.getMessage();
                // getMessage may be null, so the result falls back to the empty message rather
                // than carrying null; logging below is skipped in that case.
                if (message == null) {
                    message = str;
                }
                tradeViewModel.getOrderEvent().setValue(new PlaceOrderResult(false, false, message));
                String logMessage = error.getMessage();
                if (logMessage != null) {
                    Timber.d(logMessage);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PlaceCommonOrderBean placeCommonOrderBean = (PlaceCommonOrderBean) obj;
                int i = TradeViewModel.DEFAULT_INT;
                this.viewModel.subscribeTrades();
                this.viewModel.getOrderEvent().setValue(new PlaceOrderResult(true, true, str));
                return Unit.INSTANCE;
            }
            case 3: {
                Throwable error = (Throwable) obj;
                TradeViewModel tradeViewModel = this.viewModel;
                String message = error.getMessage();
                if (message == null) {
                    message = str;
                }
                tradeViewModel.getOrderEvent().setValue(new PlaceOrderResult(true, false, message));
                String logMessage = error.getMessage();
                if (logMessage != null) {
                    Timber.d(logMessage);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Disposable disposable = (Disposable) obj;
                int i = TradeViewModel.DEFAULT_INT;
                // Receives the Disposable at subscription time and ignores it, only signalling
                // loading on the view model.
                BaseViewModel.notifyLoading(this.viewModel);
                return Unit.INSTANCE;
            }
            case 5:
                this.viewModel.getBookRefreshEvent().setValue((List) obj);
                return Unit.INSTANCE;
            // Covers every index other than 0 to 5; an item that is not a SpotFeeRateInfo throws
            // ClassCastException here.
            default:
                this.viewModel.getUserState().setValue((SpotFeeRateInfo) obj);
                return Unit.INSTANCE;
        }
    }
}
