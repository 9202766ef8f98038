/*
 * Routes a login result to the success or error channel and then clears both loading flags; the
 * paired integer is ignored.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.login.LoginResult

import kotlinx.coroutines.flow.update

private class LoginResultHandler(
    private val model: HTXBindNewLoginViewModel
) {
    suspend operator fun invoke(result: Pair<LoginResult, Int>) {
        val (loginResult, _) = result
        when (loginResult) {
            is LoginResult.LoginSuccess, is LoginResult.PasskeyEnable -> model.loginSuccessChannel.send(Unit)
            is LoginResult.Error -> model.loginResultChannel.send(loginResult)
            else -> {}
        }
        // Because a channel send can suspend, the flags clear only after the result has been
        // handed over.
        model.stateFlow.update { it.copy(isLoading = false, isLoadingDimmer = false) }
    }
}
