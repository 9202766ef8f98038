/*
 * Prints the stack trace of each instrument-stream error, using one lazily created shared
 * instance.
 */
package com.cylabex.kumex.market

import io.reactivex.functions.Consumer

internal class InstrumentErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }

    companion object {
        val instance by lazy { InstrumentErrorConsumer() }
    }
}
