/*
 * Exposes the view model's loading flag as a boolean stream by mapping each UI state through
 * LoadingFlowCollector.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoadingFlow(private val flow: StateFlow<UiState>) : Flow<Boolean> {
    /**
     * Every state emission is forwarded, including repeats of the same flag; LoadingObserver
     * removes the repeats.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(LoadingFlowCollector(collector))
    }

}
