/*
 * Adapts an RxJava Action into a Consumer that runs it and ignores the emitted Long.
 */
package com.cylabex.sdk.websocket

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

internal class ActionConsumer(private val action: Action) : Consumer<Long> {

    @Throws(Exception::class)
    override fun accept(aLong: Long) {
        action.run()
    }
}
