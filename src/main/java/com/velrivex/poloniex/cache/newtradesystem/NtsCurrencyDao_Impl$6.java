/*
 * Declares a Callable typed for one NtsCurrencyEntity; throw null raises a NullPointerException in
 * each method.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.concurrent.Callable;

// Unused stub; both methods always throw.
class NtsCurrencyDao_Impl$6 implements Callable<NtsCurrencyEntity> {
    @Override
    public NtsCurrencyEntity call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
