/*
 * A package-private Callable with no arguments that keeps no state between its constructor and
 * call.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.concurrent.Callable;

// Unused; throws NullPointerException.
class FavoriteDao_Impl$9 implements Callable<Object> {
    FavoriteDao_Impl$9() {
    }

    public Object call() throws Exception {
        throw null;
    }
}
