/*
 * A Callable whose only constructor is package-private and takes no arguments or DAO reference.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.concurrent.Callable;

// Unused; throws NullPointerException.
class FavoriteDao_Impl$8 implements Callable<Object> {
    FavoriteDao_Impl$8() {
    }

    public Object call() throws Exception {
        throw null;
    }
}
