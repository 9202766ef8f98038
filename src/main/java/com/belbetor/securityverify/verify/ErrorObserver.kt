/*
 * Forwards every error from the view model to ErrorHandler.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.collectLatest

class ErrorObserver(private val fragment: SecurityVerifyFragment) {

    suspend fun observe() {
        // collectLatest cancels a handler call still running once a newer error arrives.
        fragment.viewModel.errorFlow.collectLatest(ErrorHandler(fragment)::emit)
    }

}
