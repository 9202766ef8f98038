/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so one class can serve many
 * subscriptions. Each instance holds an int route and a handler, and accept() uses the route to
 * pick the handler's expected runtime type before calling invoke with the emitted value. Both
 * fields are set once in the constructor and never change, so a given consumer always routes the
 * same way. Whoever builds it must pair each route with a handler of the matching type.
 */
package com.obvator.poloniex.main.nts.markettrades;

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher;
import com.obvator.poloniex.main.nts.markets.ResultHandler;
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderCallback;
import com.obvator.poloniex.main.nts.trade.viewmodel.RepayMethodHandler;
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModelHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Forwards each received value to the handler, cast to the type chosen by the route. */
public final class DispatchConsumer implements Consumer {
    /**
     * Selects the cast in accept(). 1 means ObservedValueDispatcher; 2 to 17, 19 and 20 mean
     * TradeOrderCallback; 22, 23 and 25 mean RepayMethodHandler; 26 and 28 mean
     * TradeViewModelHandler. 0, 18, 21, 24, 27 and any other number, negatives included, mean
     * ResultHandler.
     */
    public final int route;
    /**
     * Declared only as Function1; its real class has to agree with the route, or the cast in
     * accept() fails.
     */
    public final Function1 handler;
    
    public DispatchConsumer(final int route, final Function1 handler) {
        this.route = route;
        this.handler = handler;
    }
    
    /**
     * Runs once per emitted value. If the handler is not of the type the route selects, a
     * ClassCastException is thrown before invoke, and anything invoke throws propagates to the
     * caller of accept.
     */
    @Override
    public final void accept(final Object value) {
        switch (this.route) {
            case 0: {
                ((ResultHandler) this.handler).invoke(value);
                return;
            }
            case 1: {
                ((ObservedValueDispatcher) this.handler).invoke(value);
                return;
            }
            case 2: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 3: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 4: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 5: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 6: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 7: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 8: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 9: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 10: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 11: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 12: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 13: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 14: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 15: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 16: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 17: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 18: {
                ((ResultHandler) this.handler).invoke(value);
                return;
            }
            case 19: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 20: {
                ((TradeOrderCallback) this.handler).invoke(value);
                return;
            }
            case 21: {
                ((ResultHandler) this.handler).invoke(value);
                return;
            }
            // For example, route 22 with a RepayMethodHandler passes the value straight to its
            // invoke, while the same handler under route 0 would fail the ResultHandler cast.
            case 22: {
                ((RepayMethodHandler) this.handler).invoke(value);
                return;
            }
            case 23: {
                ((RepayMethodHandler) this.handler).invoke(value);
                return;
            }
            case 24: {
                ((ResultHandler) this.handler).invoke(value);
                return;
            }
            case 25: {
                ((RepayMethodHandler) this.handler).invoke(value);
                return;
            }
            case 26: {
                ((TradeViewModelHandler) this.handler).invoke(value);
                return;
            }
            case 27: {
                ((ResultHandler) this.handler).invoke(value);
                return;
            }
            case 28: {
                ((TradeViewModelHandler) this.handler).invoke(value);
                return;
            }
            // A route of 29 or -1, for example, lands here and is handled as a ResultHandler
            // route, so an out-of-range route reaches a handler instead of being refused.
            default: {
                ((ResultHandler) this.handler).invoke(value);
                return;
            }
        }
    }
}
