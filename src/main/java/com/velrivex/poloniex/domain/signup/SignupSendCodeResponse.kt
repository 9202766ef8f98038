/*
 * Reply to a send-code request, with a status code, a message and optional string data.
 */
package com.velrivex.poloniex.domain.signup

data class SignupSendCodeResponse(
    val code: Int,
    val message: String,
    val data: String?
)
