/*
 * Pre-sign-up reply; token is empty when data or its token is null.
 */
package com.velrivex.poloniex.domain.signup

data class PreSignupResponse(
        val code: Int,
        val message: String,
        val  data: PreSignUpData?
){
        val token
                get() = data?.token?: ""
}
