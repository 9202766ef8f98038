/*
 * Wraps a passkey login response whose token data and message may each be null.
 */
package com.velrivex.poloniex.domain.model.passkey

/**
 * code == 200 indicates success
 */
data class PasskeyLoginResult(
    val code: Int,
    val data: PasskeyUcToken?,
    val message: String?
) {
    fun isSuccess(): Boolean = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
