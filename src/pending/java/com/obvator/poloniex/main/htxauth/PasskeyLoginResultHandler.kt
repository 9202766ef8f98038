/*
 * Routes a passkey login result into HTXBindNewLoginViewModel. It first hides the passkey verify
 * state, then sends success or passkey-enable results to loginSuccessChannel and errors to
 * loginResultChannel, and it only logs any other result.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.login.LoginResult
import kotlinx.coroutines.flow.update
import timber.log.Timber

class PasskeyLoginResultHandler(
    private val viewModel: HTXBindNewLoginViewModel
) {
    suspend operator fun invoke(result: LoginResult) {
        viewModel.stateFlow.update {
            it.copy(
                isShowPasskeyVerify = false
            )
        }
        // Each send suspends until its channel accepts the value.
        when (result) {
            is LoginResult.LoginSuccess, is LoginResult.PasskeyEnable -> {
                viewModel.loginSuccessChannel.send(Unit)
            }
            is LoginResult.Error -> {
                viewModel.loginResultChannel.send(result)
            }
            else -> {
                Timber.i("passkey login result: $result")
            }
        }
    }
}
