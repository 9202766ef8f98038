package com.obvator.poloniex.main.htxauth

import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

/**
 * Asks the credential manager for a passkey and hands the response on; any failure is logged
 * and shown as a failed login.
 */
internal suspend fun HTXBindNewLoginFragment.verifyPasskey(
  request: GetCredentialRequest,
  challenge: PasskeyChallenge
) {
  try {
    // A null credentialManager throws here; that, and failures inside handleCredentialResponse,
    // end in the generic catch with the fail toast.
    val result = credentialManager!!.getCredential(
      context = requireActivity(),
      request = request,
    )
    handleCredentialResponse(challenge, result)
  } catch (e: GetCredentialException) {
    Timber.e("GetCredentialException:%s", e.message)
    showLoginFailToast()
  } catch (e: Exception) {
    if (e is CancellationException) throw e
    Timber.e("Exception:%s", e.message)
    showLoginFailToast()
  }
}
