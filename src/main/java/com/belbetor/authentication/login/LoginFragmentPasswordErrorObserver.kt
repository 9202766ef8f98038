/*
 * Runs the password error handler each time passwordError in the view model state changes, and
 * ignores changes to other state fields.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class LoginFragmentPasswordErrorObserver(
    private val fragment: LoginFragment
) {
    suspend fun invoke(
        scope: CoroutineScope?
    ) {
        val state = fragment.viewModel.state
        val passwordError = state.distinctUntilChangedBy { it.passwordError }
        val action = LoginFragmentPasswordErrorHandler(fragment)
        // collectLatest cancels a handler call still running when a newer state arrives, and
        // invoke stays suspended while collection goes on.
        passwordError.collectLatest { action.invoke(it) }
    }
}
