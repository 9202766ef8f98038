/*
 * An RxJava Consumer that forwards each emitted value to a Kotlin Function1 held in target. The
 * type fixed at construction tells accept which handler class to cast target to. Types 0, 1 and 3
 * expect FutureTradeMoreResultHandler. Types 6, 11, 16, 18, 19 and 21 expect TradeResultHandler,
 * and the other types from 4 to 28 expect FuturesOrderViewModelCallback. Type 2, and every type
 * outside 0 to 28, expect DispatchLambda. Each branch calls invoke and discards its return value,
 * so the class only routes values.
 */
package com.obvator.poloniex.main.futures.trade.more;

import app.action.DispatchLambda;

import com.obvator.poloniex.main.futures.trade.order.FuturesOrderViewModel;
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderViewModelCallback;
import com.obvator.poloniex.main.futures.trade.TradeResultHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ResultConsumer implements Consumer {
    /**
     * type and target must agree, because the type alone picks the cast that accept applies to
     * target.
     */
    public final int type;
    public final Function1 target;

    /**
     * Nothing is checked here. A mismatched type and function fail only later, with a
     * ClassCastException when the first value reaches accept.
     */
    public ResultConsumer(int i, Function1 function1) {
        this.type = i;
        this.target = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        Function1 function1 = this.target;
        switch (type) {
            // The consumer's type only picks the cast. The FutureTradeMoreResultHandler's own
            // type, set when it was built, decides what happens to obj.
            case 0:
                ((FutureTradeMoreResultHandler) function1).invoke(obj);
                return;
            // Type 1 takes the same route as types 0 and 3. The value is passed on unchanged, for
            // example a Disposable at subscription time.
            case 1:
                ((FutureTradeMoreResultHandler) function1).invoke(obj);
                return;
            // Type 2 and the default branch both reach DispatchLambda, so a DispatchLambda target
            // can use 2 or any type outside 0 to 28.
            case 2:
                ((DispatchLambda) function1).invoke(obj);
                return;
            // Type 3 is the last FutureTradeMoreResultHandler route. Types 4 and up belong to the
            // order and trade handlers.
            case 3:
                ((FutureTradeMoreResultHandler) function1).invoke(obj);
                return;
            // From here to 28, FuturesOrderViewModelCallback and TradeResultHandler routes are
            // mixed with no numeric pattern, so check this switch before giving a target an index.
            case 4: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            // Types 4 and 5 have identical bodies. The index matters only for the cast it implies.
            case 5: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            // Type 6 is the first TradeResultHandler route, and types 11, 16, 18, 19 and 21 share
            // its body.
            case 6: {
                TradeResultHandler handler = (TradeResultHandler) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                handler.invoke(obj);
                return;
            }
            // Types 7 to 10 are a run of four callback routes with identical bodies.
            case 7: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 8: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 9: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 10: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            // Type 11 casts to TradeResultHandler, so a FuturesOrderViewModelCallback given this
            // index would fail when a value arrives.
            case 11: {
                TradeResultHandler handler = (TradeResultHandler) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                handler.invoke(obj);
                return;
            }
            // Types 12 to 15 are another run of callback routes.
            case 12: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 13: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 14: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 15: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            // Type 16 sends obj to a TradeResultHandler, just as 6 and 11 do.
            case 16: {
                TradeResultHandler handler = (TradeResultHandler) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                handler.invoke(obj);
                return;
            }
            // Type 17 is a single callback route between the TradeResultHandler routes 16 and 18.
            case 17: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            // Types 18 and 19 are consecutive TradeResultHandler routes.
            case 18: {
                TradeResultHandler handler = (TradeResultHandler) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                handler.invoke(obj);
                return;
            }
            case 19: {
                TradeResultHandler handler = (TradeResultHandler) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                handler.invoke(obj);
                return;
            }
            // Type 20 is a callback route between the TradeResultHandler routes 19 and 21.
            case 20: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            // Type 21 is the last TradeResultHandler route.
            case 21: {
                TradeResultHandler handler = (TradeResultHandler) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                handler.invoke(obj);
                return;
            }
            // Types 22 to 28 are the final run of callback routes, and 28 is the highest case
            // listed.
            case 22: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 23: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 24: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 25: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 26: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 27: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            case 28: {
                FuturesOrderViewModelCallback callback = (FuturesOrderViewModelCallback) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                callback.invoke(obj);
                return;
            }
            // Catches every type not listed above, including negative values and values above 28.
            // For example, type 29 or -1 treats target as a DispatchLambda.
            default: {
                DispatchLambda dispatchLambda = (DispatchLambda) function1;
                int defaultState = FuturesOrderViewModel.DEFAULT_STATE;
                dispatchLambda.invoke(obj);
                return;
            }
        }
    }
}
