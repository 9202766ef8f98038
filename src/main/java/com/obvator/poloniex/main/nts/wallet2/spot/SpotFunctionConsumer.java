/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each value passed to accept is
 * handed to the function and its result is discarded.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class SpotFunctionConsumer implements Consumer {
    public final int action;
    public final Function1 function;

    public SpotFunctionConsumer(int action, Function1 function) {
        this.action = action;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Both codes take the same path; the function must be an EarnSpotStateFunction or the cast
        // throws.
        switch (this.action) {
            case 0:
                ((EarnSpotStateFunction) this.function).invoke(value);
                return;
            default:
                ((EarnSpotStateFunction) this.function).invoke(value);
                return;
        }
    }
}
