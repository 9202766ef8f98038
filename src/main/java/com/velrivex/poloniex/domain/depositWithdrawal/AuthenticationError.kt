/*
 * Maps numeric status codes to error kinds, and any code not listed falls back to UNKNOWN.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

enum class AuthenticationError(val statusCode: Int) {
    UNKNOWN(-1),
    REQUIRE_PASSWORD(1),
    INVALID_PASSWORD(2),
    REQUIRED_2FA(3),
    INVALID_2FA(4),
    TIMEOUT_2FA(5),
    AMOUNT_ERROR(6),
    ADDRESS_ERROR(7),
    PAYMENT_ID_ERROR(8),
    NOT_ENOUGH_AMOUNT_ERROR(9),
    NULL_RESPONSE(1001);

    companion object {
        fun getErrorType(statusCode: Int): AuthenticationError {
            // Searches values() in order. Code 3 gives REQUIRED_2FA and code 42 gives UNKNOWN.
            return AuthenticationError.values().find { it.statusCode == statusCode } ?: UNKNOWN
        }

        fun shouldShowErrorToast(authError: AuthenticationError): Boolean {
            // Only UNKNOWN and NULL_RESPONSE return true.
            return authError == UNKNOWN || authError == NULL_RESPONSE
        }
    }
}
