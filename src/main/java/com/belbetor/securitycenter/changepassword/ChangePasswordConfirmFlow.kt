/*
 * Maps view model state to a flag for a filled-in confirmation that differs from the new password,
 * and passes each change of it to ConfirmMismatchCollector.
 */
package com.belbetor.securitycenter.changepassword

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ChangePasswordFragment.observeConfirmMismatch() = with(viewModel) {
    // A blank confirmation always gives false; "ab" against "abc" gives true.
    state.map { uiState ->
        uiState.passwordConfirm.isNotBlank() && uiState.passwordConfirm != uiState.passwordNew
    }
        .distinctUntilChanged()
        .collectLatest { mismatch ->
            ConfirmMismatchCollector(this@observeConfirmMismatch)(mismatch)
        }
}
