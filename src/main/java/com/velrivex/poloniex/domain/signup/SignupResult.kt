/*
 * Sign-up outcome: a success with an optional pre-signup response, or an error with an optional
 * title and message.
 */
package com.velrivex.poloniex.domain.signup

sealed class SignupResult {

    //sign-up success
    data class SignupSuccess(val loginResponsePre: PreSignupResponse?) : SignupResult()

    data class Error(val title: String?, val message: String?) : SignupResult()

}
