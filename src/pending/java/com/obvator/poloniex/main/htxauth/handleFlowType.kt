/*
 * Routes a flow type for the bind-login fragment to either the passkey or the password path, using
 * the fragment's view model, binding and credential manager.
 */
package com.obvator.poloniex.main.htxauth

import androidx.core.view.isVisible
import androidx.credentials.CredentialManager
import com.velrivex.poloniex.domain.model.FlowType

/**
 * Flow type 1 requests a passkey challenge; flow type 2 shows the password input.
 */
internal fun handleFlowType(htxBindNewLoginFragment: HTXBindNewLoginFragment, flowType: FlowType) {
    // Values other than 1 and 2 have no effect.
    when (flowType.flowType) {
        1 -> {
            // The credential manager is created only once and kept on the fragment, so later
            // challenges reuse it.
            if (htxBindNewLoginFragment.credentialManager == null) {
                htxBindNewLoginFragment.credentialManager =
                    CredentialManager.create(htxBindNewLoginFragment.requireContext())
            }
            htxBindNewLoginFragment.viewModel.getPasskeyChallenge()
        }

        2 -> {
            htxBindNewLoginFragment.binding.passwordLayout.isVisible = true
            htxBindNewLoginFragment.viewModel.switchToPasswordLogin()
            htxBindNewLoginFragment.updatePasswordButtonText()
        }
    }
}
