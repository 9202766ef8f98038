/*
 * Holds a numeric code, an optional message and untyped data; the constants name specific code
 * values.
 */
package com.velrivex.poloniex.domain.model

data class BindEmailResponse(
    val code: Int,
    val message: String?,
    val data: Any?
) {

    companion object {
        const val EMAIL_NOT_CONFORM = 11035
        const val INCORRECT_OPERATION = 11420
        const val INVALID_VERIFICATION_CODE = 11030
    }

}
