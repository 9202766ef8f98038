/*
 * Watches the autoSendCode flag in the verification state and, whenever it changes to true
 * (including a first value of true), requests a code for the first selected MFA type through the
 * fragment's email or SMS resend method.
 */
package com.belbetor.securityverify.verify

import com.velrivex.poloniex.domain.mfa.MFAType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AutoSendObserver(private val fragment: SecurityVerifyFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel as SecurityVerifyFragmentViewModel

        viewModel.state
            .map { state -> state.autoSendCode }
            .distinctUntilChanged()
            .collect { autoSend ->
                if (autoSend) {
                    // The selected types are read from the current state value when the flag
                    // changes; an empty list does nothing, and types other than EMAIL and PHONE
                    // are ignored.
                    viewModel.state.value.selectedMfaTypes.firstOrNull()
                        ?.let { mfaType ->
                            when(mfaType) {
                                MFAType.EMAIL -> fragment.resendEmailCode()
                                MFAType.PHONE -> fragment.resendSmsCode()
                                else -> {}
                            }
                        }
                }
            }
    }
}
