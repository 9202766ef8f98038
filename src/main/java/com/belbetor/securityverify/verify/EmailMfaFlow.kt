/*
 * Maps the view model's UI state into a stream of booleans by collecting the state flow through
 * EmailMfaFlowCollector.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class EmailMfaFlow(private val flow: StateFlow<UiState>) : Flow<Boolean> {

    /**
     * A state flow never completes, so this suspends until the collecting coroutine is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EmailMfaFlowCollector(collector))
    }

}
