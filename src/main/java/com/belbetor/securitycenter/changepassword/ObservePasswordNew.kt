/*
 * Recomputes the password rules and strength each time the new password text in the view model's
 * state changes, and stores the result back into that state. The rules are built from the
 * password, the email and the phone number. The strength is the count of character classes.
 */
package com.belbetor.securitycenter.changepassword

import com.belbetor.common.utils.PasswordState
import com.belbetor.commonui.utils.buildPasswordRules
import com.belbetor.commonui.utils.countCharacterClasses
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun ChangePasswordFragment.observePasswordNew() {
    // Writing passwordState back makes state emit again, but passwordNew is unchanged, so
    // distinctUntilChanged blocks a second recompute.
    viewModel.state
        .map { it.passwordNew }
        .distinctUntilChanged()
        .collectLatest { password ->
            val rules = buildPasswordRules(
                password,
                viewModel.email,
                viewModel.phoneNumber
            )
            val strength = countCharacterClasses(password)
            val passwordState = PasswordState(strength, rules, false)
            // Only the password state of the UI state changes
            viewModel.mutableState.update {
                it.copy(passwordState = passwordState)
            }
        }
}
