/*
 * An RxJava Consumer that forwards each emitted value, unchanged, to a Function1 callback. The
 * type code fixed at construction only decides which class the callback is cast to before invoke.
 * Codes 0 to 8 expect FuturesPositionResultHandler; 9, 10, 12 and 14 expect TradeResultHandler; 11
 * and 13 expect AdvancedTpSlTickerConsumer; 16, 19 and 23 expect DispatchLambda; 26 expects
 * LambdaDispatcher. Every other code expects FutureAllPositionTpSlStateUpdater. Each code must be
 * paired with a callback of the matching class, or accept throws ClassCastException.
 */
package com.obvator.poloniex.main.futures.trade.position;

import app.action.DispatchLambda;

import com.obvator.poloniex.main.futures.trade.TradeResultHandler;
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.AdvancedTpSlTickerConsumer;
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlStateUpdater;
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class PositionEventConsumer implements Consumer {

    /**
     * Any int is accepted. Values outside 0 to 28, negatives included, take the default branch.
     */
    public final int type;

    public final Function1 callback;

    /**
     * Neither argument is checked here. A null callback passes the cast and fails only at the
     * first accept, with a NullPointerException from invoke.
     */
    public PositionEventConsumer(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    // Shared consumer body; the type selects which callback class receives the value
    @Override
    public final void accept(Object value) {
        // Example: type 13 with an AdvancedTpSlTickerConsumer passes the value to that consumer's
        // invoke. The same callback given type 12 fails the cast to TradeResultHandler.
        switch (this.type) {
            // Cases 0 to 8 share one target class, so any of these codes behaves the same for a
            // given callback.
            case 0:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 1:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 2:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 3:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 4:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 5:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 6:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 7:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            case 8:
                ((FuturesPositionResultHandler) this.callback).invoke(value);
                return;
            // Codes 9, 10, 12 and 14 all cast to TradeResultHandler.
            case 9:
                ((TradeResultHandler) this.callback).invoke(value);
                return;
            case 10:
                ((TradeResultHandler) this.callback).invoke(value);
                return;
            case 11:
                ((AdvancedTpSlTickerConsumer) this.callback).invoke(value);
                return;
            case 12:
                ((TradeResultHandler) this.callback).invoke(value);
                return;
            case 13:
                ((AdvancedTpSlTickerConsumer) this.callback).invoke(value);
                return;
            case 14:
                ((TradeResultHandler) this.callback).invoke(value);
                return;
            case 15:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            // DispatchLambda is used by codes 16, 19 and 23 only.
            case 16:
                ((DispatchLambda) this.callback).invoke(value);
                return;
            case 17:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            case 18:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            case 19:
                ((DispatchLambda) this.callback).invoke(value);
                return;
            case 20:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            case 21:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            case 22:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            case 23:
                ((DispatchLambda) this.callback).invoke(value);
                return;
            case 24:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            case 25:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            // Code 26 is the only one that casts to LambdaDispatcher.
            case 26:
                ((LambdaDispatcher) this.callback).invoke(value);
                return;
            case 27:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            case 28:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
            // Catches 29 and above, as well as negative codes, and treats them like 15, 17 and the
            // other FutureAllPositionTpSlStateUpdater codes.
            default:
                ((FutureAllPositionTpSlStateUpdater) this.callback).invoke(value);
                return;
        }
    }
}
