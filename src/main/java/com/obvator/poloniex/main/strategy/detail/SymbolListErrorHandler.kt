/*
 * Serves as the catch step of the symbol list flow. Nothing is emitted to the collector, so after
 * a failure the flow simply completes.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SymbolListErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<List<KuMexInfo>>, cause: Throwable) {
        // errors are only logged
        Timber.i(cause)
    }

}
