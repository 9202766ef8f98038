/*
 * Checks a user-entered email or phone number, chosen by AuthType, and returns a UserInfoError or
 * null, then turns that error into a localized message. Null or empty input passes both validators
 * as null, so the Empty errors come only from callers elsewhere.
 */
package com.belbetor.authentication.utils

import android.content.Context
import com.belbetor.authentication.R
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.common.AuthType
import com.belbetor.common.utils.isValidEmail
import com.belbetor.common.utils.isValidPhone

/**
 * Only a non-empty value that fails isValidPhone gives InvalidPhone; null or "" gives null.
 */
fun validatePhone(inputValue: String?): UserInfoError.InvalidPhone? {
    return if (!inputValue.isNullOrEmpty()) {
        when {
            !inputValue.isValidPhone() -> UserInfoError.InvalidPhone
            else -> null
        }
    } else null
}

fun validateEmail(inputValue: String?): UserInfoError? {
    val inputEmailAddress = inputValue
    return if (!inputEmailAddress.isNullOrEmpty()) {
        when {
            inputEmailAddress.contains(" ") -> UserInfoError.SpaceInEmail
            !inputEmailAddress.isValidEmail() -> UserInfoError.InvalidEmail
            else -> null
        }
    } else null
}

fun validateInput(inputValue: String?, authType: AuthType): UserInfoError? {
    return when (authType) {
        AuthType.Email -> validateEmail(inputValue)
        AuthType.Phone -> validatePhone(inputValue)
    }
}

/**
 * A null error maps to a null message, so validateInput's result can be passed straight in.
 */
fun errorMessage(e: UserInfoError?, context: Context): String? {
    return when (e) {
        UserInfoError.EmptyEmail -> context.getString(R.string.empty_email_address)
        UserInfoError.InvalidEmail -> context.getString(R.string.invalid_email_address)
        UserInfoError.SpaceInEmail -> context.getString(R.string.email_error_with_space)
        UserInfoError.EmptyPhone -> context.getString(R.string.empty_phone_number)
        UserInfoError.InvalidPhone -> context.getString(R.string.invalid_phone_number)
        null -> null
    }
}

/**
 * The value needs at least three characters, all digits: "12" is false, "123" is true and "12a" is
 * false.
 */
fun String?.isNumeric(): Boolean {
    return when {
        this.isNullOrEmpty() -> false
        this.length < 3 -> false
        else -> {
            for (char in this) {
                if (!char.isDigit()) return false
            }
            true
        }
    }
}
