/*
 * Reply with a numeric code, an optional message and an untyped data payload.
 */
package com.velrivex.poloniex.domain.model

data class RebindPhoneResponse(
    val code: Int,
    val message: String?,
    val data: Any?
) {
    /**
     * Named values for specific results carried in code.
     */
    companion object {
        const val INCORRECT_OPERATION        = 11420
        const val INVALID_VERIFICATION       = 11030
        const val PHONE_NOT_CONFIRM_REQUIRIEMENTS = 11423
        const val PHONE_REG_NOT_SUPPORTED_YET = 11422
    }
}
