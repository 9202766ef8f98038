/*
 * Applies one PasswordState to the sign-up fragment's password widget. The local update picks the
 * first matching outcome in order: an empty-password error message, then visible rules with
 * strength, then no error with the rules container hidden.
 */
package com.belbetor.authentication.register

import android.content.Context
import com.velrivex.design.utils.setViewVisibility
import com.belbetor.authentication.R
import com.belbetor.common.utils.PasswordState
import com.belbetor.commonui.utils.toRuleItems

class PasswordStateHandler(private val fragment: SignUpFragment) {

    /**
     * Must run while the fragment is attached, because requireContext throws otherwise; binding is
     * read afresh on each call.
     */
    suspend operator fun invoke(value: PasswordState) {

        fun updatePasswordRules(context: Context, state: PasswordState) {
            val rules = toRuleItems(context, state.passwordRulesMatched)

            with(fragment.binding) {
                passwordWidget.setRules(rules)
                passwordWidget.setStrength(state.passwordStrength)
            }
        }

        fun updatePasswordError(state: String?) {
            fragment.binding.passwordWidget.setErrorText(state)
        }

        fun update(context: Context, state: PasswordState) {
            return when {
                // Checked first, so the empty error wins even when rules exist; the rules
                // container and strength are left as they were.
                state.showPasswordEmptyError -> {
                    updatePasswordError(fragment.requireContext().getString(R.string.empty_password))
                }
                // Clears any error, shows the container, and refreshes the rule items and strength
                // from this state.
                state.passwordRulesMatched.isNotEmpty() -> {
                    updatePasswordError(state = null)
                    fragment.binding.passwordWidget.passwordRulesContainer.setViewVisibility(true, true)
                    updatePasswordRules(context, state)
                }
                else -> {
                    updatePasswordError(state = null)
                    fragment.binding.passwordWidget.passwordRulesContainer.setViewVisibility(false, true)
                }
            }
        }

        with(fragment) {
            val context = requireContext()

            update(context, value)
        }
    }

}
