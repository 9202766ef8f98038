/*
 * Enumerates five password rule identifiers; the enum itself holds no checking logic.
 */
package com.belbetor.common.utils

enum class PasswordRule {
    MIN_LENGTH,
    DIGIT_REQUIRED,
    ALPHA_REQUIRED,
    PHONE_NOT_ALLOWED,
    EMAIL_NOT_ALLOWED
}
