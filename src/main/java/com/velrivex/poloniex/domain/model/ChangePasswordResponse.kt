/*
 * Response holding a numeric code, an optional message and untyped data, with named constants for
 * specific code values.
 */
package com.velrivex.poloniex.domain.model

data class ChangePasswordResponse(
    val code: Int,
    val message: String?,
    val data: Any?
) {
    /**
     * These are compile-time Int constants, so they can serve as branch labels when matching code.
     */
    companion object {
        const val INVALID_VERIFICATION_CODE = 11030
        const val PASSWORD_NOT_CONFORM = 11036
        const val INCORRECT_OPERATION = 11420
        const val MANY_FAILED_PASSWORD = 11424
        const val INCORRECT_ACCOUNT_OR_PASSWORD = 11002
        const val MANY_FAILED_ATTEMPS = 11032
    }
}
