/*
 * JSON body shared by SignupApi's email and SMS code-send calls.
 */
package com.velrivex.poloniex.apix.signup

import com.squareup.moshi.Json

data class SignupSendCodeRequest(
    @Json(name = "token") val token: String,
    @Json(name = "bizType") val bizType: Int,
)
