/*
 * Turns a third-party auth result into LoginViewModel updates: a success passes the ThirdAuth to
 * captchaChannel, and a failure logs the code and message, then shows the message; both paths
 * clear the loading state.
 */
package com.belbetor.authentication.login

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth

import kotlinx.coroutines.launch

import timber.log.Timber

internal class ThirdAuthResultHandler(private val model: LoginViewModel) :
        suspend (Result<ThirdAuth>) -> Unit {

    override suspend fun invoke(result:  Result<ThirdAuth>) {
        result.onSuccess { onAuthSuccess(model, it) }
                .onFailure { code, message -> onAuthFailure(model, code, message) }
    }

    private fun onAuthSuccess(model: LoginViewModel, result: ThirdAuth) {
        // The send runs in its own viewModelScope coroutine, so clearLoadingState below runs
        // without waiting for it.
        model.viewModelScope.launch {
            model.captchaChannel.send(result)
        }
        model.clearLoadingState()
    }

    private fun onAuthFailure(model: LoginViewModel, code: Int, message: String?) {
        model.clearLoadingState()
        Timber.d("Fetching Third Party Auth failed: [$code, $message]")
        // Code 11487 shows the message in a dialog; any other code shows it as a toast.
        when(code){
            11487 -> {
                model.sendDialogError(message)
            }
            else -> {
                model.sendToastError(message)
            }
        }
    }
}
