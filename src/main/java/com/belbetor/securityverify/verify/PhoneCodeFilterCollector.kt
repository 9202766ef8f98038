package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on states whose phone code is set and differs from the text
 * already shown in the phone code input.
 */
internal class PhoneCodeFilterCollector(
    private val downstream: FlowCollector<UiState>, private val fragment: SecurityVerifyFragment
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Skipping a code that already matches the input keeps setText from resetting the user's
        // text and cursor; null codes never pass.
        if (value.phoneCode != null && value.phoneCode != fragment.binding.phoneLayout.text) {
            downstream.emit(value)
        }
    }

}
