/*
 * A stateless Callable with no constructor arguments, holding no reference to a DAO, database or
 * statement.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.concurrent.Callable;

// Unused; both methods throw NullPointerException.
class FavoriteDao_Impl$11 implements Callable<Object> {
    public Object call() throws Exception {
        throw null;
    }

    public void finalize() {
        throw null;
    }
}
