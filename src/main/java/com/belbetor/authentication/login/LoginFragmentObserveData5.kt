package com.belbetor.authentication.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class LoginFragmentObserveData5(
    private val fragment: LoginFragment
) {
    suspend fun invoke(
        scope: CoroutineScope?
    ) {
        val state = fragment.viewModel.state
        // Only passwordError changes pass; a newer change cancels an action still running.
        val passwordError = state.distinctUntilChangedBy { it.passwordError }
        val action = LoginFragmentObserveData52(fragment)
        passwordError.collectLatest { action.invoke(it) }
    }
}
