/*
 * Draws the password state on the new-password input whenever that state changes. The
 * empty-password error comes first: it sets the empty_password message and leaves the rules and
 * strength as they were. Otherwise it clears the error. It hides the rules container when there
 * are no rules. If there are rules, it shows the container, fills it with rule items and sets the
 * strength.
 */
package com.belbetor.securitycenter.changepassword

import com.velrivex.design.utils.setViewVisibility
import com.belbetor.commonui.utils.toRuleItems
import com.belbetor.securitycenter.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ChangePasswordFragment.observePasswordState() {
    viewModel.state
        .map { it.passwordState }
        .distinctUntilChanged()
        .collectLatest { state ->
            val context = requireContext()
            val showError = state.showPasswordEmptyError
            val rules = state.passwordRulesMatched

            if (showError) {
                binding.newPasswordInput.setErrorText(
                    requireContext().getString(R.string.empty_password)
                )
            } else {
                binding.newPasswordInput.setErrorText(null)
                // An empty rule list hides the container and skips setStrength, so the last
                // strength shown stays on the input.
                if (rules.isEmpty()) {
                    binding.newPasswordInput.passwordRulesContainer.setViewVisibility(
                        false,
                        true
                    )
                } else {
                    binding.newPasswordInput.passwordRulesContainer.setViewVisibility(
                        true,
                        true
                    )
                    val uiItems = toRuleItems(context, rules)
                    binding.newPasswordInput.setRules(uiItems)
                    binding.newPasswordInput.setStrength(state.passwordStrength)
                }
            }
        }
}
