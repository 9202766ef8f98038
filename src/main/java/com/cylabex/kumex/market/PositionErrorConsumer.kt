/*
 * Prints the stack trace of each position-stream error, using one lazily created shared instance.
 */
package com.cylabex.kumex.market

import io.reactivex.functions.Consumer

internal class PositionErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }

    companion object {
        val instance by lazy { PositionErrorConsumer() }
    }
}
