/*
 * Shows the password field's error message for a login UI state: each PasswordError value picks
 * its string resource, and a null error clears the message.
 */
package com.belbetor.authentication.login

import com.belbetor.authentication.R

class LoginFragmentPasswordErrorHandler(
    private val fragment: LoginFragment
) {
    suspend fun invoke(
        state: LoginViewModel.UiState
    ) {
        val passwordError = state.passwordError
        with(fragment.binding) {
            when (passwordError) {
                LoginViewModel.PasswordError.EMPTY -> {
                    // If the fragment has no context, the safe call yields null, so the error text
                    // is cleared rather than set.
                    passwordInputContainer.errorText =
                        fragment.context?.getString(R.string.empty_password)
                }
                LoginViewModel.PasswordError.INCORRECT -> {
                    passwordInputContainer.errorText =
                        fragment.context?.getString(R.string.incorrect_account_password)
                }
                null -> {
                    passwordInputContainer.errorText = null
                }
            }
        }
    }
}
