/*
 * RxJava error consumer that prints each throwable's stack trace to standard error.
 */
package com.cylabex.kumex.trade

import io.reactivex.functions.Consumer

object ThrowablePrinter : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
