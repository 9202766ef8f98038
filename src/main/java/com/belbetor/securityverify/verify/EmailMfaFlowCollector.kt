/*
 * Turns each UI state into whether email is among the selected MFA types, then forwards that
 * boolean downstream.
 */
package com.belbetor.securityverify.verify

import com.velrivex.poloniex.domain.mfa.MFAType
import com.belbetor.securityverify.verify.SecurityVerifyFragmentViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class EmailMfaFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // True only when EMAIL is in the selected set, so an empty set gives false.
        val showEmailMfa = value.selectedMfaTypes.contains(MFAType.EMAIL)
        downstream.emit(showEmailMfa)
    }

}
