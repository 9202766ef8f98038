/*
 * Logs a failure from the copy-trade balance flow at debug level and leaves the collector
 * untouched, so no result is emitted for it.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CopyTradeBalanceCatch {
    suspend operator fun invoke(
        flowCollector: FlowCollector<RalvoVoBalanceFetchingResult>,
        throwable: Throwable
    ) {
        Timber.d("hcc fetch getRalvoVoTotalAsset catch $throwable")
    }
}
