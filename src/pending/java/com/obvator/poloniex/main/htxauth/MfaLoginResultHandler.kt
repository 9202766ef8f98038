/*
 * Clears the loading flag first, then routes an MFA login result: success and passkey-enable go to
 * the success channel, errors go to the result channel, and any other case is only logged.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.login.LoginResult

import kotlinx.coroutines.flow.update

import timber.log.Timber

private class MfaLoginResultHandler(
    private val model: HTXBindNewLoginViewModel
) {
    suspend operator fun invoke(result: LoginResult) {
        model.stateFlow.update { it.copy(isLoading = false) }
        when (result) {
            is LoginResult.LoginSuccess, is LoginResult.PasskeyEnable -> model.loginSuccessChannel.send(Unit)
            is LoginResult.Error -> model.loginResultChannel.send(result)
            else -> { Timber.i("mfa login result: $result") }
        }
    }
}
