/*
 * Each suspend extension reduces the view model's state to whether one MFA type is selected and
 * shows or hides the matching binding layout. Each call suspends while it collects, so running
 * both needs separate coroutines.
 */
package com.belbetor.securityverify.verify

import android.view.View
import com.velrivex.poloniex.domain.mfa.MFAType
import com.belbetor.commonui.R
import com.belbetor.commonui.utils.highlightMfaInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SecurityVerifyFragment.observePhoneMfaVisibility() {
    // Because of distinctUntilChanged, visibility is written only when the selected flag flips,
    // not on every state emission.
    viewModel.state.map { it.selectedMfaTypes.contains(MFAType.PHONE) }
        .distinctUntilChanged()
        .collectLatest {
            if (it) {
                binding.phoneLayout.visibility = View.VISIBLE
            } else {
                binding.phoneLayout.visibility = View.GONE
            }
        }
}

internal suspend fun SecurityVerifyFragment.observeGoogleMfaLabel() {
    viewModel.state.map { it.selectedMfaTypes.contains(MFAType.GOOGLE) }
        .distinctUntilChanged()
        .collectLatest {
            if (it) {
                binding.authenticator.visibility = View.VISIBLE
                val googleAppName = requireContext().getString(R.string.google_authenticator)
                // The app name fills the message's format argument and is passed separately to
                // highlightMfaInfo along with the finished message.
                val message = getString(
                    R.string.authenticator_code_verify_message,
                    googleAppName
                )
                binding.googleVerifyTip.text = highlightMfaInfo(requireContext(), googleAppName, message)
            } else {
                // Hiding leaves googleVerifyTip's text unchanged; it is rebuilt the next time
                // Google is selected.
                binding.authenticator.visibility = View.GONE
            }
        }
}
