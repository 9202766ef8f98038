package com.belbetor.common.utils

data class PasswordState(
    val showPasswordEmptyError: Boolean = false,
    val passwordRulesMatched: List<Pair<Int, Boolean>> = listOf(),
    val passwordStrength: Int = 0
) {
    /**
     * With no rules listed, only the empty-error flag decides validity.
     */
    fun isPasswordValid() =
        !showPasswordEmptyError && passwordRulesMatched.all { it.second }
}
