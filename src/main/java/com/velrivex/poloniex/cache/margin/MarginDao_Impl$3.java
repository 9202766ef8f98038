/*
 * call() always throws NullPointerException, which Java raises for a thrown null.
 */
package com.velrivex.poloniex.cache.margin;

import java.util.concurrent.Callable;

class MarginDao_Impl$3 implements Callable<Object> {
    @Override
    public final Object call() {
        throw null;
    }
}
