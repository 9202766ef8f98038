/*
 * Prints the stack trace of any error that reaches this RxJava consumer.
 */
package com.cylabex.kumex.market

import io.reactivex.functions.Consumer

internal object DealErrorPrinter : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
