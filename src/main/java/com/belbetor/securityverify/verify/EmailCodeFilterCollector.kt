package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on states whose email code is set and differs from the text
 * already shown in the email code input.
 */
internal class EmailCodeFilterCollector(
    private val downstream: FlowCollector<UiState>, private val fragment: SecurityVerifyFragment
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Skipping a code that already matches the input keeps setText from resetting the user's
        // text and cursor; null codes never pass.
        if (value.emailCode != null && value.emailCode != fragment.binding.emailLayout.text) {
            downstream.emit(value)
        }
    }

}
