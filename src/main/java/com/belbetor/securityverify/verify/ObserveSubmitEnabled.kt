/*
 * Maps each view-model state to whether the verify button may be enabled, and passes only changed
 * values to setSubmitEnabled.
 */
package com.belbetor.securityverify.verify

import com.velrivex.poloniex.domain.mfa.MFAType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SecurityVerifyFragment.observeSubmitEnabled() {
    // Example: with EMAIL and PHONE selected, a six-character email code and a five-character
    // phone code, the result is false.
    viewModel.state.map {
        val mfaTypes = it.selectedMfaTypes
        // A null code is invalid, and only the length is checked, so any six characters pass.
        val isValidEmailCode = it.emailCode?.length == 6
        val isValidGoogleCode = it.googleCode?.length == 6
        val isValidPhoneCode = it.phoneCode?.length == 6

        // Every selected MFA type needs a complete 6-digit code; unselected types are ignored
        (mfaTypes.contains(MFAType.EMAIL) && isValidEmailCode) == mfaTypes.contains(MFAType.EMAIL) &&
                (mfaTypes.contains(MFAType.GOOGLE) && isValidGoogleCode) == mfaTypes.contains(MFAType.GOOGLE) &&
                (isValidPhoneCode && mfaTypes.contains(MFAType.PHONE)) == mfaTypes.contains(MFAType.PHONE)
    }.distinctUntilChanged().collectLatest { enabled -> setSubmitEnabled(enabled) }
}
