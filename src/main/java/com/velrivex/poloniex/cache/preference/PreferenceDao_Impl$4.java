/*
 * A stateless Callable whose call never returns a value.
 */
package com.velrivex.poloniex.cache.preference;

import java.util.concurrent.Callable;

class PreferenceDao_Impl$4 implements Callable<Void> {

    // Always throws a NullPointerException.
    @Override
    public final Void call() {
        throw null;
    }
}
