/*
 * Adapts Kotlin Function1 values to RxJava's Consumer so they can be subscribed to streams. accept
 * casts the wrapped function to the class its selector names and calls invoke with the emitted
 * item, dropping the return value. Selectors 0–4, 6 and 7 expect an NTSAllMarketsCallback.
 * Selectors 8, 9, 11–14, 16, 18–20, 22, 24 and 25 expect an NtsFavoriteCallback. Selectors 5, 10,
 * 15, 21 and 23 expect a HomeEventHandler, and 17 and 27 a LambdaDispatcher. Selectors 26 and 28,
 * and every other value, expect an NtsMarketCallback.
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher;
import com.obvator.poloniex.main.home.HomeEventHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    // Tells which concrete function type is wrapped, so it can be invoked directly.
    public final int selector;
    public final Function1 function;

    /**
     * Nothing checks the pairing here. The caller must pass a function whose class matches the
     * selector's entry in accept.
     */
    public FunctionConsumer(int i, Function1 function1) {
        this.selector = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object o) {
        // A mismatch between selector and function class throws ClassCastException when an item
        // arrives, not when the consumer is built. For example, selector 8 with an
        // NTSAllMarketsCallback fails on the first item.
        switch (this.selector) {
            // The item is passed to invoke unchanged, and accept itself neither filters nor
            // transforms it.
            case 0:
                ((NTSAllMarketsCallback) this.function).invoke(o);
                return;
            case 1:
                ((NTSAllMarketsCallback) this.function).invoke(o);
                return;
            case 2:
                ((NTSAllMarketsCallback) this.function).invoke(o);
                return;
            case 3:
                ((NTSAllMarketsCallback) this.function).invoke(o);
                return;
            case 4:
                ((NTSAllMarketsCallback) this.function).invoke(o);
                return;
            case 5:
                ((HomeEventHandler) this.function).invoke(o);
                return;
            case 6:
                ((NTSAllMarketsCallback) this.function).invoke(o);
                return;
            case 7:
                ((NTSAllMarketsCallback) this.function).invoke(o);
                return;
            case 8:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 9:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 10:
                ((HomeEventHandler) this.function).invoke(o);
                return;
            case 11:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 12:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 13:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 14:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 15:
                ((HomeEventHandler) this.function).invoke(o);
                return;
            case 16:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 17:
                ((LambdaDispatcher) this.function).invoke(o);
                return;
            case 18:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 19:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 20:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 21:
                ((HomeEventHandler) this.function).invoke(o);
                return;
            case 22:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 23:
                ((HomeEventHandler) this.function).invoke(o);
                return;
            case 24:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 25:
                ((NtsFavoriteCallback) this.function).invoke(o);
                return;
            case 26:
                ((NtsMarketCallback) this.function).invoke(o);
                return;
            case 27:
                ((LambdaDispatcher) this.function).invoke(o);
                return;
            case 28:
                ((NtsMarketCallback) this.function).invoke(o);
                return;
            // Selectors above 28, and negative ones, land here and are treated as
            // NtsMarketCallback.
            default:
                ((NtsMarketCallback) this.function).invoke(o);
                return;
        }
    }
}
