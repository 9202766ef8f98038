/*
 * Maps the view model state through LoginFragmentObserveData3InlinedMap1, drops consecutive equal
 * results and passes each remaining value to LoginFragmentObserveData32, where a newer value
 * cancels an unfinished call.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class LoginFragmentObserveData3(
    private val fragment: LoginFragment
) {
    suspend fun invoke(
        scope: CoroutineScope?
    ) {
        val state = fragment.viewModel.state
        val action = LoginFragmentObserveData32(fragment)
        // distinctUntilChanged compares results with equals, so a run of equal values reaches the
        // action once.
        LoginFragmentObserveData3InlinedMap1(state)
            .distinctUntilChanged()
            .collectLatest { action.invoke(it) }
    }
}
