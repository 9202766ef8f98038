/*
 * Ends loading, then either reports the error or stores the auth token and sends the data on
 * loginStateChannel.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.login.FlowTypeResult
import kotlinx.coroutines.flow.update

internal suspend fun LoginViewModel.onFlowTypeResult(flowTypeResponse: FlowTypeResult) {
    mutableState.update { it.copy(isLoading = false) }
    val data = flowTypeResponse.data
    // A success without data is treated as a failure.
    if (!flowTypeResponse.isSuccess() || data == null) {
        flowTypeResponse.message?.let { sendToastError(it) }
        captchaParam = null
        return
    }

    token = data.authToken
    loginStateChannel.send(data)
}
