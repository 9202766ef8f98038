/*
 * Wraps the view model's state flow so that collectors only see states whose Google code is set
 * and differs from the authenticator input's current text.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class GoogleCodeFilterFlow(
    private val state: StateFlow<UiState>,
    private val fragment: SecurityVerifyFragment,
) : Flow<UiState> {
    override suspend fun collect(collector: FlowCollector<UiState>) {
        state.collect(GoogleCodeFilterCollector(collector, fragment))
    }

}
