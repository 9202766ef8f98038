/*
 * Handles RxJava stream errors by printing each throwable's stack trace.
 */
package com.cylabex.sdk.websocket

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
