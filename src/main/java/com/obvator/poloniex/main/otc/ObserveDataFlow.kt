/*
 * Wraps a StateFlow of nullable merchant info as a Flow that skips null states, so collectors only
 * receive present values.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataFlow(private val source: StateFlow<OtcMerchantInfo?>) : Flow<OtcMerchantInfo> {

    /**
     * Suspends until cancelled, because collecting a StateFlow never completes.
     */
    override suspend fun collect(collector: FlowCollector<OtcMerchantInfo>) {
        // Forward only non-null values from the source
        source.collect { value ->
            if (value != null) {
                collector.emit(value)
            }
        }
    }
}
