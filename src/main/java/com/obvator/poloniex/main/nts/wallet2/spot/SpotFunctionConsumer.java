package com.obvator.poloniex.main.nts.wallet2.spot;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Both actions do the same thing and forward the value to the wrapped function. That function must
 * be an EarnSpotStateFunction, or the cast throws.
 */
public final class SpotFunctionConsumer implements Consumer {
    public final int action;
    public final Function1 function;

    public SpotFunctionConsumer(int i, Function1 function1) {
        this.action = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                ((EarnSpotStateFunction) this.function).invoke(obj);
                return;
            default:
                ((EarnSpotStateFunction) this.function).invoke(obj);
                return;
        }
    }
}
