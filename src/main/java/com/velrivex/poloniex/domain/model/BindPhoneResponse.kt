/*
 * Generic reply to a phone-binding call, with a numeric code, an optional message and untyped
 * data.
 */
package com.velrivex.poloniex.domain.model

data class BindPhoneResponse (
    val code: Int,
    val message: String?,
    val data: Any?
) {
    /**
     * Specific failure values that code can hold.
     */
    companion object {
        const val INVALID_VERIFICATION_CODE = 11030
        const val INCORRECT_OPERATION = 11420
        const val MOBILE_REGISTRATION_NOT_SUPPORTED = 11422
        const val PHONE_NOT_CONFORM = 11423
    }
}
