/*
 * Turns a flow of UI states into a flow of their Google code strings, emitting one string for each
 * upstream state.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoogleCodeMapFlow(
    private val source: Flow<UiState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(GoogleCodeMapCollector(collector))
    }

}
