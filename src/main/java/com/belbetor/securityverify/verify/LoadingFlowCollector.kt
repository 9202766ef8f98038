/*
 * Passes on only the isLoading field of each UI state and drops the rest.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<UiState> {

    /**
     * Suspends until the downstream collector has handled the value.
     */
    override suspend fun emit(value: UiState) {
        downstream.emit(value.isLoading)
    }

}
