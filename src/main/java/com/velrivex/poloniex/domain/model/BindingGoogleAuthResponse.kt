/*
 * Reply to a Google-authenticator binding; its companion holds failure codes with the same values
 * as BindPhoneResponse's.
 */
package com.velrivex.poloniex.domain.model

data class BindingGoogleAuthResponse(
    val code: Int,
    val message: String?,
    val data: Any?
) {
    companion object {
        const val INCORRECT_OPERATION = 11420
        const val INVALID_VERIFICATION_CODE = 11030
    }
}
