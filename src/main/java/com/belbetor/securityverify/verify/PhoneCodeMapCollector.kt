package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each state to its phone code; the preceding filter only lets
 * states with a non-null phone code through.
 */
internal class PhoneCodeMapCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Throws NullPointerException unless a phone code filter runs upstream to drop null codes.
        downstream.emit(value.phoneCode!!)
    }
}
