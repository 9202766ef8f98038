/*
 * Turns a password into rule results, counts its character classes, and maps rule results to
 * NewPasswordWidget items. The output of buildPasswordRules feeds toRuleItems, which keeps the
 * order and pairs each rule with its localized text.
 */
package com.belbetor.commonui.utils

import android.content.Context
import com.velrivex.design.widgets.NewPasswordWidget
import com.belbetor.common.utils.PasswordRule
import com.belbetor.commonui.R

fun buildPasswordRules(
    password: String?,
    email: String?,
    phone: String?
): List<Pair<PasswordRule, Boolean>> {
    return if (password.isNullOrBlank()) emptyList()
    else arrayListOf<Pair<PasswordRule, Boolean>>().apply {
        // An email or phone found inside the password takes the first slot instead of the length
        // rule, and email is checked before phone; for example, "Abc12345" with no email or phone
        // gives MIN_LENGTH true, DIGIT_REQUIRED true and ALPHA_REQUIRED true.
        val containsEmail = !email.isNullOrEmpty() && password.contains(email)
        val containsPhone = !phone.isNullOrEmpty() && password.contains(phone)
        when {
            containsEmail -> add(PasswordRule.EMAIL_NOT_ALLOWED to false)
            containsPhone -> add(PasswordRule.PHONE_NOT_ALLOWED to false)
            else -> {
                add(PasswordRule.MIN_LENGTH to (password.length >= 8))
            }
        }
        add(PasswordRule.DIGIT_REQUIRED to password.any { it.isDigit() })
        val hasUpper = password.any { it.isUpperCase() }
        val hasLower = password.any { it.isLowerCase() }
        // The letter rule passes only when the password has both an uppercase and a lowercase
        // character.
        add(PasswordRule.ALPHA_REQUIRED to (hasUpper && hasLower))
    }
}

// Counts how many of the classes digit, letter and other character occur in the password
fun countCharacterClasses(password: String?): Int {
    return if (password.isNullOrBlank()) 0
    else {
        var mask = 0
        for (char in password) {
            mask = mask or when {
                char.isDigit() -> 0b0001
                char.isLetter() -> 0b0010
                char.isLetterOrDigit() -> 0b0001
                else -> 0b0100
            }
        }
        var result = 0
        // Each of the three low bits counts once: "ab1!" builds mask 0b0111 and returns 3, and
        // "abc" returns 1.
        repeat(3) {
            if ((mask and 0b0001) == 1) result += 1
            mask = mask ushr 1
        }
        result
    }
}

/**
 * The result is an ArrayList sized to the input, with one item per rule in the same order.
 */
fun toRuleItems(context: Context, result: List<Pair<PasswordRule, Boolean>>) =
    result.map { (rule, satisfied) ->
        val text = when (rule) {
            PasswordRule.MIN_LENGTH -> context.getString(R.string.password_rule_min_length)
            PasswordRule.DIGIT_REQUIRED -> context.getString(R.string.password_rule_digit_required)
            PasswordRule.ALPHA_REQUIRED -> context.getString(R.string.password_rule_alpha_required)
            PasswordRule.PHONE_NOT_ALLOWED -> context.getString(R.string.password_rule_not_contains_phone)
            PasswordRule.EMAIL_NOT_ALLOWED -> context.getString(R.string.password_rule_not_contains_email)
        }
        NewPasswordWidget.RuleItem(text, satisfied)
    }.toCollection(ArrayList(result.size))
