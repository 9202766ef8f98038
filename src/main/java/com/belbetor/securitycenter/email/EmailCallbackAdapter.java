/*
 * Adapts an untyped one-argument callback: it casts the result to the type chosen by callbackType,
 * forwards it to resultCallback and returns Unit.
 */
package com.belbetor.securitycenter.email;

import com.velrivex.poloniex.domain.model.SecurityItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmailCallbackAdapter implements Function1 {
    /**
     * A value of 0 means the result is a SecurityItems, and any other value means it is a String.
     */
    public final int callbackType;
    public final Function1 resultCallback;

    public EmailCallbackAdapter(int callbackType, Function1 resultCallback) {
        this.callbackType = callbackType;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke(Object result) {
        // A result of the wrong type throws ClassCastException here, before resultCallback runs.
        switch (this.callbackType) {
            case 0:
                this.resultCallback.invoke((SecurityItems) result);
                return Unit.INSTANCE;
            default:
                this.resultCallback.invoke((String) result);
                return Unit.INSTANCE;
        }
    }
}
