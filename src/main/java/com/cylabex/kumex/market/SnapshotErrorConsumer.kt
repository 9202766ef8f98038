/*
 * Prints the stack trace of each snapshot-stream error, using one lazily created shared instance.
 */
package com.cylabex.kumex.market

import io.reactivex.functions.Consumer

internal class SnapshotErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }

    companion object {
        val instance by lazy { SnapshotErrorConsumer() }
    }
}
