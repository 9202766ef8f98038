/*
 * Feeds the user info error handler each state whose userInfoError differs from the previous one,
 * so unrelated state changes leave the message alone.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class LoginFragmentUserInfoErrorObserver(
    private val fragment: LoginFragment
) {
    suspend fun invoke(
        scope: CoroutineScope?
    ) {
        val state = fragment.viewModel.state
        val userInfoError = state.distinctUntilChangedBy { it.userInfoError }
        val action = LoginFragmentUserInfoErrorHandler(fragment)
        // Suspends until collection ends or is cancelled.
        userInfoError.collectLatest { action.invoke(it) }
    }
}
