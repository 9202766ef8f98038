/*
 * Wraps a passkey list response: isSuccess is true only when code equals 200, and data may be
 * null.
 */
package com.velrivex.poloniex.domain.model.passkey

data class PasskeyListResult(
    val code: Int,
    val data: List<Passkey>?,
    val message: String?
) {
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
