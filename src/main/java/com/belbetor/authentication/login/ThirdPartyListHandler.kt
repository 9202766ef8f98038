/*
 * Handles the third-party list result and clears loading whichever way it ends.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import timber.log.Timber

internal fun LoginViewModel.onThirdPartyResult(result: Result<List<ThirdParty>>) {
    result
        .onSuccess(this::onThirdPartyListLoaded)
        .onFailure { code, message -> onThirdPartyListFailed(code, message) }
}

private fun LoginViewModel.onThirdPartyListLoaded(list: List<ThirdParty>) {
    clearLoadingState()
    thirdParties = list
    // applyCmsHtxBind also calls this after setting htxAvailable, so the emission is attempted
    // whichever result arrives first.
    tryEmitHtxAvailable()
}

private fun LoginViewModel.onThirdPartyListFailed(code: Int, message: String?) {
    clearLoadingState()
    Timber.e("Fetching third party list failed: [$code, $message]")
    // A null message is passed on unchanged.
    sendToastError(message)
}
