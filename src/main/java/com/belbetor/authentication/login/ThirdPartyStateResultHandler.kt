/*
 * Splits a third-party state result into a success path and a failure path, and both first clear
 * the loading state. On success the state is stored in thirdPartyAuthState and sent on
 * riskChannel. On failure the code and message are logged and the message is shown as a toast
 * error.
 */
package com.belbetor.authentication.login

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun LoginViewModel.handleThirdPartyStateResult(result: Result<ThirdInitState>) {
    result
        .onSuccess { onThirdPartyStateReceived(it) }
        .onFailure { code, msg -> onThirdPartyStateFailed(code, msg) }
}

private fun LoginViewModel.onThirdPartyStateReceived(state: ThirdInitState) {
    clearLoadingState()
    viewModelScope.launch {
        // Stored before the send, because send can suspend until riskChannel is read.
        thirdPartyAuthState = state.state
        riskChannel.send(state.state)
    }
}

private fun LoginViewModel.onThirdPartyStateFailed(code: Int, msg: String?) {
    clearLoadingState()
    Timber.d("Fetching third party state failed: [$code, $msg]")
    sendToastError(msg)
}
