/*
 * Bridges RxJava Consumer callbacks to Kotlin Function1 handlers. The consumer's caseId, fixed at
 * construction, only decides which concrete type the function is cast to. The emitted value then
 * goes unchanged to that function's invoke, and its return value is dropped. A handler can carry a
 * caseId of its own, as ErrorCompleteCallback and FuturesKLineCallback2 do, and that second
 * number, not this one, decides what the handler does with the value.
 */
package com.obvator.poloniex.main.nts.markets;

import com.obvator.poloniex.main.me.MeResultHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class SwitchConsumer implements Consumer {
    public final int caseId;
    public final Function1 function;

    /**
     * Nothing checks that caseId and function belong together here; a mismatched pair fails only
     * when the first value arrives.
     */
    public SwitchConsumer(int caseId, Function1 function1) {
        this.caseId = caseId;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i;
        // Cases 0, 3, 7, 19, 24 and 26 expect a MeResultHandler, and cases 1, 2, 4, 5, 6, 10, 11,
        // 12, 13, 15 and 18 expect a ViewModelCallback. A function of any other type throws
        // ClassCastException from accept before invoke runs.
        switch (this.caseId) {
            case 0:
                MeResultHandler meResultHandler = (MeResultHandler) function;
                i = FuturesMarketDetailViewModel.USDT;
                meResultHandler.invoke(obj);
                return;
            case 1:
                ViewModelCallback viewModelCallback = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback.invoke(obj);
                return;
            case 2:
                ViewModelCallback viewModelCallback2 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback2.invoke(obj);
                return;
            case 3:
                MeResultHandler meResultHandler2 = (MeResultHandler) function;
                i = FuturesMarketDetailViewModel.USDT;
                meResultHandler2.invoke(obj);
                return;
            case 4:
                ViewModelCallback viewModelCallback3 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback3.invoke(obj);
                return;
            case 5:
                ViewModelCallback viewModelCallback4 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback4.invoke(obj);
                return;
            case 6:
                ViewModelCallback viewModelCallback5 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback5.invoke(obj);
                return;
            case 7:
                MeResultHandler meResultHandler3 = (MeResultHandler) function;
                i = FuturesMarketDetailViewModel.USDT;
                meResultHandler3.invoke(obj);
                return;
            case 8:
                // Cases 8 and 9 hand the value to a FuturesKLineCallback2. With its own caseId 0
                // the value must be an NTSTradePointBean whose klines are merged into the candles;
                // with any other caseId the value is ignored. In both cases the candles are posted
                // and klineError is set to false.
                FuturesKLineCallback2 futuresKLineCallback2 = (FuturesKLineCallback2) function;
                i = FuturesMarketDetailViewModel.USDT;
                futuresKLineCallback2.invoke(obj);
                return;
            case 9:
                FuturesKLineCallback2 futuresKLineCallback22 = (FuturesKLineCallback2) function;
                i = FuturesMarketDetailViewModel.USDT;
                futuresKLineCallback22.invoke(obj);
                return;
            case 10:
                ViewModelCallback viewModelCallback6 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback6.invoke(obj);
                return;
            case 11:
                ViewModelCallback viewModelCallback7 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback7.invoke(obj);
                return;
            case 12:
                ViewModelCallback viewModelCallback8 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback8.invoke(obj);
                return;
            case 13:
                ViewModelCallback viewModelCallback9 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback9.invoke(obj);
                return;
            case 14:
                // Cases 14, 16 and 17 hand the value to an ErrorCompleteCallback, which casts it
                // by its own caseId before calling notifyFinish and then onDone. Example: consumer
                // case 14 wrapping a callback with caseId 1 and receiving a VoidEntity finishes
                // loading and runs onDone. The same consumer receiving a Throwable throws
                // ClassCastException inside the callback, so that callback neither finishes
                // loading nor runs onDone.
                ErrorCompleteCallback errorCompleteCallback = (ErrorCompleteCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                errorCompleteCallback.invoke(obj);
                return;
            case 15:
                ViewModelCallback viewModelCallback10 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback10.invoke(obj);
                return;
            case 16:
                ErrorCompleteCallback errorCompleteCallback2 = (ErrorCompleteCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                errorCompleteCallback2.invoke(obj);
                return;
            case 17:
                ErrorCompleteCallback errorCompleteCallback3 = (ErrorCompleteCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                errorCompleteCallback3.invoke(obj);
                return;
            case 18:
                ViewModelCallback viewModelCallback11 = (ViewModelCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                viewModelCallback11.invoke(obj);
                return;
            case 19:
                MeResultHandler meResultHandler4 = (MeResultHandler) function;
                i = FuturesMarketDetailViewModel.USDT;
                meResultHandler4.invoke(obj);
                return;
            case 20:
                // Case 20 is the only one that expects a FuturesMarketDetailCallback.
                FuturesMarketDetailCallback futuresMarketDetailCallback = (FuturesMarketDetailCallback) function;
                i = FuturesMarketDetailViewModel.USDT;
                futuresMarketDetailCallback.invoke(obj);
                return;
            case 21:
                // Cases 21, 22, 23 and 25 expect an OrderBookCallback.
                OrderBookCallback orderBookCallback = (OrderBookCallback) function;
                i = FuturesMarketOrderBooksViewModel.USDT;
                orderBookCallback.invoke(obj);
                return;
            case 22:
                OrderBookCallback orderBookCallback2 = (OrderBookCallback) function;
                i = FuturesMarketOrderBooksViewModel.USDT;
                orderBookCallback2.invoke(obj);
                return;
            case 23:
                OrderBookCallback orderBookCallback3 = (OrderBookCallback) function;
                i = FuturesMarketOrderBooksViewModel.USDT;
                orderBookCallback3.invoke(obj);
                return;
            case 24:
                MeResultHandler meResultHandler5 = (MeResultHandler) function;
                i = FuturesMarketOrderBooksViewModel.USDT;
                meResultHandler5.invoke(obj);
                return;
            case 25:
                OrderBookCallback orderBookCallback4 = (OrderBookCallback) function;
                i = FuturesMarketOrderBooksViewModel.USDT;
                orderBookCallback4.invoke(obj);
                return;
            case 26:
                MeResultHandler meResultHandler6 = (MeResultHandler) function;
                i = FuturesMarketOrderBooksViewModel.USDT;
                meResultHandler6.invoke(obj);
                return;
            case 27:
                ((SpotMarketDetailCallback2) function).invoke(obj);
                return;
            case 28:
                ((SpotMarketDetailCallback) function).invoke(obj);
                return;
            default:
                ((SpotMarketDetailCallback) function).invoke(obj);
                return;
        }
    }
}
