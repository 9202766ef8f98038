/*
 * Shared RxJava error consumer whose only action is printing each throwable's stack trace.
 */
package com.cylabex.kumex.kline

import io.reactivex.functions.Consumer

internal object ErrorPrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
