package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveDataCollect(
    private val flow: Flow<*>,
    private val fragment: OtcOrderBuyDetailFragment
) {
    suspend fun run(scope: CoroutineScope) {
        // A newer value cancels the handling of the previous one.
        flow.collectLatest {
            // A new collector is built for each value, so no state carries over between emissions.
            ObserveDataCollector(
                scope, fragment
            ).invoke(it)
        }
    }
}
