/*
 * Recomputes password feedback from the typed text and writes it into the sign-up view model's
 * state. The user info goes to the rule builder as an email or a phone number depending on
 * authType, and the character-class count becomes the strength.
 */
package com.belbetor.authentication.register

import com.belbetor.common.AuthType
import com.belbetor.common.utils.PasswordState
import com.belbetor.commonui.utils.buildPasswordRules
import com.belbetor.commonui.utils.countCharacterClasses
import kotlinx.coroutines.flow.update

class PasswordTextHandler(private val fragment: SignUpFragment) {

    suspend operator fun invoke(value: String) {
        val viewModel = fragment.viewModel

        val newState = with(viewModel) {
            val password = value
            val pattern = SignUpViewModel.ALPHANUMERIC_8_PATTERN
            val emailState = state.value
            // At most one of emailAddr and phoneNumber is non-null, chosen by authType; both are
            // null for any other auth type.
            val emailAddr = if (AuthType.Email == emailState.authType) {
                emailState.userInfo
            } else {
                null
            }
            val phoneState = state.value
            val phoneNumber = if (AuthType.Phone == phoneState.authType) {
                phoneState.userInfo
            } else {
                null
            }

            val passwordRules = buildPasswordRules(password, emailAddr, phoneNumber)

            val characterClasses = countCharacterClasses(password)

            PasswordState(
                passwordStrength = characterClasses,
                passwordRulesMatched = passwordRules,
                showPasswordEmptyError = false,
            )
        }

        // update replaces only passwordState and leaves the other UiState fields intact;
        // showPasswordEmptyError is always false here, so typed text clears the empty-password
        // error.
        viewModel.mutableState.update { uiState -> uiState.copy(passwordState = newState) }
    }

}
