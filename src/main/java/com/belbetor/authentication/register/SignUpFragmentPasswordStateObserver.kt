/*
 * Drives the password widget from the view-model password state. Equal consecutive states are
 * skipped, and a newer state cancels an unfinished handler.
 */
package com.belbetor.authentication.register

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class SignUpFragmentPasswordStateObserver(
    private val fragment: SignUpFragment,
) {

    suspend fun invokeSuspend() {
        PasswordStateFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collectLatest { value -> PasswordStateHandler(fragment)(value) }
    }
}
