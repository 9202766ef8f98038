/*
 * call() and finalize() each throw NullPointerException, which Java raises when the thrown value
 * is null.
 */
package com.velrivex.poloniex.cache.futuresbalance;

import java.util.concurrent.Callable;

class FuturesBalanceDao_Impl$6 implements Callable<Object> {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
