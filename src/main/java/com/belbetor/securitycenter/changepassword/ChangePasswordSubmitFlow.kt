package com.belbetor.securitycenter.changepassword

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The flag is recomputed on every state change, but the button is only touched when the result
 * actually flips.
 */
internal suspend fun ChangePasswordFragment.observeSubmitEnabled() = with(viewModel) {
    // Submit needs both new fields filled, a valid new password, the old password
    // unless one is being set for the first time, and a matching confirmation.
    state.map { uiState ->
        uiState.passwordNew.isNotBlank() &&
                uiState.passwordConfirm.isNotBlank() &&
                uiState.passwordState.isPasswordValid() &&
                (uiState.needSetPwd || uiState.oldPassword.isNotBlank()) &&
                (uiState.passwordConfirm.isBlank() || uiState.passwordConfirm == uiState.passwordNew)
    }
        .distinctUntilChanged()
        .collectLatest { enabled ->
            setSubmitEnabled(enabled)
        }
}

private fun ChangePasswordFragment.setSubmitEnabled(enabled: Boolean) {
    binding.continueButton.isEnabled = enabled
}
