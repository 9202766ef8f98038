/*
 * call() always throws NullPointerException, as throwing null does in Java.
 */
package com.velrivex.poloniex.cache.futuresbalance;

import java.util.concurrent.Callable;

class FuturesBalanceDao_Impl$3 implements Callable<Object> {
    @Override
    public final Object call() {
        throw null;
    }
}
