/*
 * Handles an MFA login result: errors go to updateLoginResult, other results are only logged, and
 * isLoading is set to false after either branch.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.login.LoginResult
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun LoginViewModel.handleMfaLoginResult(result: LoginResult) {
    if (result is LoginResult.Error) {
        updateLoginResult(result)
    } else {
        Timber.d("login result: $result")
    }
    mutableState.update { it.copy(isLoading = false) }
}
