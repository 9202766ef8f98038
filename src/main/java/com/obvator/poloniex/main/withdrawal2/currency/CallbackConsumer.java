/*
 * Bridges an RxJava Consumer to a Kotlin Function1, so each value the Consumer accepts goes
 * straight to the stored callback.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class CallbackConsumer<T> implements Consumer<T> {
    public final int type;
    public final Function1 callback;

    public CallbackConsumer(int type, Function1 function1) {
        this.type = type;
        this.callback = function1;
    }

    // every variant forwards the value to the callback
    @Override
    public final void accept(T v) {
        // The callback's return value is dropped, and any exception it throws propagates out of
        // accept to RxJava.
        this.callback.invoke(v);
    }
}
