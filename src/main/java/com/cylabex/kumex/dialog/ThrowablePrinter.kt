/*
 * Acts as an RxJava error consumer that prints each received throwable's stack trace.
 */
package com.cylabex.kumex.dialog

import io.reactivex.functions.Consumer

internal object ThrowablePrinter : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
