/*
 * Resend-code reply holding only a numeric code and message.
 */
package com.velrivex.poloniex.domain.signup

data class ResendCodeResponse (
        val code: Int,
        val message: String

)
