package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each state to its email code; the preceding filter only lets
 * states with a non-null email code through.
 */
internal class EmailCodeMapCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Throws NullPointerException unless an email code filter runs upstream to drop null
        // codes.
        downstream.emit(value.emailCode!!)
    }
}
