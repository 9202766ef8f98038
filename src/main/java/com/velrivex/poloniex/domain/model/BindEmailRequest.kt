/*
 * Maps email, emailCode and a nullable authToken to same-named JSON keys through Moshi.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class BindEmailRequest(
    @Json(name = "email") val email: String,
    @Json(name = "emailCode") val emailCode: String,     //邮箱验证码
    @Json(name = "authToken") val authToken: String?
)
