package com.belbetor.securityverify.verify

import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only states whose code is set and differs from the text already in the input.
 */
class GoogleCodeFilterCollector(
    private val collector: FlowCollector<UiState>,
    private val fragment: SecurityVerifyFragment,
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Skipping codes equal to the shown text keeps the state echo of the user's own typing
        // from resetting the input.
        val isChange = value.googleCode != null
                && value.googleCode != fragment.binding.authenticator.text

        if (isChange) collector.emit(value)
    }

}
