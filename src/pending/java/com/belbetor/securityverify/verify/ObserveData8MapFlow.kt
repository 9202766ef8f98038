/*
 * Converts a flow of UI states into a flow of strings by collecting the source through the
 * collector that observeData8Mapper returns.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveData8MapFlow(
    private val source: Flow<UiState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(observeData8Mapper(collector))
    }

}
