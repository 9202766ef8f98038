/*
 * Both call() and finalize() throw NullPointerException because each throws a null reference.
 */
package com.velrivex.poloniex.cache.margin;

import java.util.concurrent.Callable;

class MarginDao_Impl$5 implements Callable<Object> {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
