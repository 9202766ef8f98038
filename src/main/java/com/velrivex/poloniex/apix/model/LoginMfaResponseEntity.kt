/*
 * Wraps LoginMfaData with a non-null code and message; data may be null.
 */
package com.velrivex.poloniex.apix.model

import com.squareup.moshi.Json

data class LoginMfaResponseEntity(
    @field:Json(name = "code") val code: Int,
    @field:Json(name = "message") val message: String,
    @field:Json(name = "data") val data: LoginMfaData?
)
