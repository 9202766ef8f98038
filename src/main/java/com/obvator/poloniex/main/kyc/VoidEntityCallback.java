/*
 * Adapts a no-argument callback into a one-argument one. The argument is ignored, the wrapped
 * callback runs when it is not null, and the result is Unit. All variants behave the same.
 */
package com.obvator.poloniex.main.kyc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoidEntityCallback implements Function1<Object, Unit> {
    public final int variant;
    public final Function0 callback;

    public VoidEntityCallback(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object ignored) {
        Function0 callback = this.callback;
        switch (this.variant) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
