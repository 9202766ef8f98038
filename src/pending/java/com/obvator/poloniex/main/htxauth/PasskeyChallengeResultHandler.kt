/*
 * Clears the dimmer, then on success stores the result's data as the passkey challenge options, or
 * on failure shows its message as an error toast.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.model.passkey.PasskeyChallengeResult

import kotlinx.coroutines.flow.update

private class PasskeyChallengeResultHandler(
    private val model: HTXBindNewLoginViewModel
) {
    suspend operator fun invoke(result: PasskeyChallengeResult) {
        model.stateFlow.update { it.copy(isLoadingDimmer = false) }
        if (result.isSuccess) {
            model.stateFlow.update {
                it.copy(passkeyChallengeOptions = result.data)
            }
        } else {
            model.sendToastError(result.message)
        }
    }
}
