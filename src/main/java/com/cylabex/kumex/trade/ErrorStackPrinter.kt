/*
 * RxJava error consumer that prints each received throwable's stack trace.
 */
package com.cylabex.kumex.trade

import io.reactivex.functions.Consumer

object ErrorStackPrinter : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
