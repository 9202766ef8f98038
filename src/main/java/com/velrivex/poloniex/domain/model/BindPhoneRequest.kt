/*
 * Moshi-serialized body for binding a phone: country code, number, SMS code and a nullable auth
 * token.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class BindPhoneRequest(
    @field:Json(name = "countryCode") val countryCode: String,
    @field:Json(name = "phoneNumber") val phoneNumber: String,
    @field:Json(name = "smsCode") val smsCode: String,
    @field:Json(name = "authToken") val authToken: String?
)
