/*
 * Holds password field state. The password is valid only when no empty error shows and every rule
 * matched, so an empty rule list passes.
 */
package com.belbetor.common.utils

data class PasswordState(
    val passwordStrength: Int = 0,
    val passwordRulesMatched: List<Pair<PasswordRule, Boolean>> = listOf(),
    val showPasswordEmptyError: Boolean = false
) {
    fun isPasswordValid() =
        !showPasswordEmptyError && passwordRulesMatched.all { it.second }
}
