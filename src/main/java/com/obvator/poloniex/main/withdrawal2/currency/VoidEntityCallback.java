/*
 * Kotlin one-argument callback that takes a VoidEntity result and triggers the stored
 * DepositCurrencyAction with no arguments.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import com.velrivex.poloniex.domain.model.VoidEntity;
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoidEntityCallback implements Function1<VoidEntity, Unit> {
    public final int type;
    public final DepositCurrencyAction callback;

    public VoidEntityCallback(DepositCurrencyAction depositCurrencyAction, int type) {
        this.type = type;
        this.callback = depositCurrencyAction;
    }

    @Override
    public final Unit invoke(VoidEntity it) {
        // The VoidEntity argument is never read, so a null entity still triggers the action in the
        // same way.
        this.callback.invoke();
        // Returning Unit.INSTANCE meets Function1's need for a value.
        return Unit.INSTANCE;
    }
}
