/*
 * Sign-up reply whose ucToken becomes an empty string when data is null.
 */
package com.velrivex.poloniex.domain.signup

data class SignupResponse(
    val code: Int,
    val message: String,
    val data: SignUpData?
) {

    val ucToken: String
        get() = data?.ucToken ?: ""

}
