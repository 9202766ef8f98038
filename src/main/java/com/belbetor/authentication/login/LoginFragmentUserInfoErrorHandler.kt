/*
 * Puts the message that errorMessage builds from the state's userInfoError into the user info
 * container.
 */
package com.belbetor.authentication.login

import com.belbetor.authentication.utils.errorMessage

class LoginFragmentUserInfoErrorHandler(
    private val fragment: LoginFragment
) {
    suspend fun invoke(
        state: LoginViewModel.UiState
    ) {
        with(fragment) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            binding.userInfoContainer.setErrorText(
                errorMessage(state.userInfoError, requireContext())
            )
        }
    }
}
