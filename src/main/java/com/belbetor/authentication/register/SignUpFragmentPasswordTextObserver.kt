/*
 * Runs PasswordTextHandler on each changed password text. The handler's own state write repeats
 * the same text, which distinctUntilChanged drops, so no loop forms.
 */
package com.belbetor.authentication.register

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class SignUpFragmentPasswordTextObserver(
    private val fragment: SignUpFragment,
) {

    suspend fun invokeSuspend() {
        PasswordTextFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collectLatest { value -> PasswordTextHandler(fragment)(value) }
    }
}
