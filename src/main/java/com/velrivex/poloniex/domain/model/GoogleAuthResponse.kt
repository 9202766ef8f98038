/*
 * Wraps an optional GoogleAuth payload with an integer status code and optional message.
 */
package com.velrivex.poloniex.domain.model

data class GoogleAuthResponse(
    val code: Int,
    val message: String?,
    val data: GoogleAuth?
) {
    companion object {
        const val INVALID_VERIFICATION_CODE = 11030
        const val INCORRECT_OPERATION = 11420
    }
}
