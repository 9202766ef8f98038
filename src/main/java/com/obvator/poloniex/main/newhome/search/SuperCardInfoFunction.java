/*
 * Function1 that turns the outcome of loading SuperCardInfo into an Integer state for a
 * HomeSearchValueHandler. Id 0 treats the argument as a SuperCardInfo and forwards its state; any
 * other id treats it as a Throwable, logs it and forwards a fixed failure state instead.
 */
package com.obvator.poloniex.main.newhome.search;

import com.velrivex.poloniex.domain.model.SuperCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class SuperCardInfoFunction implements Function1 {
    public final int id;
    public final HomeSearchValueHandler callback;

    public SuperCardInfoFunction(HomeSearchValueHandler callback, int id) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                Integer state = ((SuperCardInfo) value).getState();
                this.callback.invoke(state);
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) value;
                // The error is logged before the callback runs, so it is recorded even if the
                // handler throws.
                Timber.e(error, "getSuperCardInfo error");
                // -1 is reported when the card info could not be loaded
                Integer failedState = -1;
                this.callback.invoke(failedState);
                return Unit.INSTANCE;
        }
    }
}
