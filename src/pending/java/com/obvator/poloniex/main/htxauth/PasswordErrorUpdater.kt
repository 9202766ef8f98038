/*
 * Maps the state's password error to text on the password input: null clears the error, and each
 * listed error uses its own string resource.
 */
package com.obvator.poloniex.main.htxauth

import com.obvator.poloniex.R
import kotlinx.coroutines.flow.FlowCollector

class PasswordErrorUpdater(
    private val fragment: HTXBindNewLoginFragment
) : FlowCollector<HTXBindNewLoginUiState> {
    override suspend fun emit(value: HTXBindNewLoginUiState) {
        fragment.binding.passwordInput.apply {
            when (value.passwordError) {
                null -> setErrorText(null)
                HTXBindNewLoginViewModel.PasswordError.EMPTY -> setErrorText(
                    fragment.context?.getString(R.string.empty_password)
                )

                HTXBindNewLoginViewModel.PasswordError.INCORRECT -> setErrorText(
                    fragment.context?.getString(R.string.incorrect_account_password)
                )
            }
        }
    }
}
