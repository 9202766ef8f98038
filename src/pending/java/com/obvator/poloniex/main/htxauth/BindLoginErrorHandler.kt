/*
 * Handles a failed bind-login call by logging its message, clearing the dimmer and showing that
 * message as an error toast.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.update

import timber.log.Timber

private class BindLoginErrorHandler(
    private val model: HTXBindNewLoginViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        Timber.d("htxBindLoginAccount error: ${error.message}")
        model.stateFlow.update { it.copy(isLoadingDimmer = false) }
        model.sendToastError(error.message)
    }
}
