/*
 * Turns a third-party login result into LoginViewModel updates: a success passes the ThirdLogin to
 * mfaChannel, and a failure logs the code and message, then shows the message as a toast.
 */
package com.belbetor.authentication.login

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin

import kotlinx.coroutines.launch

import timber.log.Timber

internal class ThirdLoginResultHandler(private val model: LoginViewModel) :
        suspend (Result<ThirdLogin>) -> Unit {

    override suspend fun invoke(result: Result<ThirdLogin>) {
        result.onSuccess { onLoginSuccess(model, it) }
                .onFailure { code, message -> onLoginFailure(model, code, message) }
    }

    private fun onLoginSuccess(model: LoginViewModel, result: ThirdLogin) {
        model.clearLoadingState()
        // Loading is already cleared here, and the send runs in its own viewModelScope coroutine,
        // so this handler returns without waiting for it.
        model.viewModelScope.launch {
            model.mfaChannel.send(result)
        }
    }

    private fun onLoginFailure(model: LoginViewModel, code: Int, message: String?) {
        model.clearLoadingState()
        Timber.d("Fetching Third Party login failed: [$code, $message]")
        model.sendToastError(message)
    }
}
