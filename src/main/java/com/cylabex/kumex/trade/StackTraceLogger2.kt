/*
 * Prints the stack trace of each throwable it is given to standard error.
 */
package com.cylabex.kumex.trade

import io.reactivex.functions.Consumer

internal object StackTraceLogger2 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
