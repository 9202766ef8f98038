/*
 * Routes list-loading errors to ErrorHandler, together with a callback that asks the fragment to
 * retry.
 */
package com.cylabex.kumex.trade

import com.cylabex.sdk.util.ErrorHandler
import io.reactivex.functions.Consumer

internal class ContractListErrorConsumer(
    private val fragment: KuMexFragment
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The lambda holds the fragment, so retry() runs on the instance passed in, whenever
        // ErrorHandler calls it.
        ErrorHandler.handle(e) {
            fragment.retry()
        }
    }
}
