/*
 * Callable whose call always throws NullPointerException, as does its finalize method.
 */
package com.velrivex.poloniex.cache.future

import java.util.concurrent.Callable

internal class ThrowingKumexInfoCallable : Callable<Unit> {
    override fun call() {
        throw NullPointerException()
    }

    protected fun finalize() {
        throw NullPointerException()
    }
}
