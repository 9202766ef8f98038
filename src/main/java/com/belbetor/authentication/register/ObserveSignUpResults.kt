/*
 * Passes each failed sign-up result to the error handler; successes are not handled here.
 */
package com.belbetor.authentication.register

internal suspend fun SignUpFragment.observeSignUpResults() {
    viewModel.signUpResultFlow.collect {
        it.onFailure(SignUpErrorHandler(this, 0))
    }
}
