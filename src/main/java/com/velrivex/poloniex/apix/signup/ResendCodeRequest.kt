package com.velrivex.poloniex.apix.signup

import com.squareup.moshi.Json

/** Body of POST /v1/accounts/signup/resendCode. */
data class ResendCodeRequest(
    @Json(name = "username") val username: String,
)
