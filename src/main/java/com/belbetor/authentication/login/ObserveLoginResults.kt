/*
 * Reacts to the view model's login results by handing MFA requests to onMfaNeeded and showing
 * errors; every other result is ignored.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.login.LoginResult
import com.belbetor.authentication.R
import com.belbetor.commonui.utils.showAuthError
import kotlinx.coroutines.flow.collectLatest

/** Consumes login results and handles MFA requests or shows login errors. */
internal suspend fun LoginFragment.observeLoginResults() {
    // collectLatest cancels unfinished handling of one result when a newer result arrives.
    viewModel.loginResult.collectLatest { result ->
        when (result) {
            is LoginResult.MfaNeeded -> onMfaNeeded(result)
            is LoginResult.Error -> {
                val context = requireContext()
                // The title is preferred, then the message, then a generic string that takes the
                // error code as its format argument.
                val message = result.title ?: result.message ?: requireContext().getString(
                    R.string.something_went_wrong_try_again, result.code
                )
                showAuthError(context, result.code, message, true, bottomSheet)
            }

            else -> Unit
        }
    }
}
