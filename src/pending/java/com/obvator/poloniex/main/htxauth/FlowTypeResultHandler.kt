/*
 * Clears the loading flag, then on a successful result stores the response's auth token as the MFA
 * token and passes the response to the verification channel; a failure shows its message, if there
 * is one.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.login.FlowTypeResult

import kotlinx.coroutines.flow.update

private class FlowTypeResultHandler(
    private val model: HTXBindNewLoginViewModel
) {
    suspend operator fun invoke(result: FlowTypeResult) {
        model.stateFlow.update { it.copy(isLoading = false) }
        if (result.isSuccess && result.data != null) {
            val verificationResponse = result.data
            if (verificationResponse != null) {
                model.setMfaToken(verificationResponse.authToken)
                model.verificationChannel.send(verificationResponse)
            }
        } else {
            result.message?.let(model::sendToastError)
        }
    }
}
