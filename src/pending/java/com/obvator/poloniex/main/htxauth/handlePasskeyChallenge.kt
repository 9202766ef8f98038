/*
 * Runs when the state carries a passkey challenge: the challenge's login JSON becomes the
 * public-key option next to a password option, and verification starts on the fragment.
 */
package com.obvator.poloniex.main.htxauth

import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.lifecycle.lifecycleScope
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Builds a credential request offering both saved passwords and passkeys for the given challenge.
 */
internal fun handlePasskeyChallenge(
    htxBindNewLoginFragment: HTXBindNewLoginFragment,
    challenge: PasskeyChallenge?,
) {
    // A null challenge does nothing.
    if (challenge != null) {
        val getPasswordOption = GetPasswordOption()
        val loginJson = challenge.toLoginJson()
        val publicKeyOption = GetPublicKeyCredentialOption(loginJson)
        Timber.d(loginJson)
        val request = GetCredentialRequest(
            listOf(getPasswordOption, publicKeyOption)
        )
        // startPasskeyVerify runs in a coroutine on the fragment's lifecycleScope, which is
        // cancelled when the fragment's lifecycle is destroyed.
        htxBindNewLoginFragment.lifecycleScope.launch {
            htxBindNewLoginFragment.startPasskeyVerify(request, challenge)
        }
    }
}
