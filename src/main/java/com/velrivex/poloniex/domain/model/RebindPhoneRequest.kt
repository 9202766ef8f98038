/*
 * Carries a token, country code, phone number and SMS code; Moshi maps each field to the JSON key
 * named in its annotation.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class RebindPhoneRequest(

        @field:Json(name = "token")
    val token: String,

        @field:Json(name = "countryCode")
    val countryCode: String,

        @field:Json(name = "phoneNumber")
    val phoneNumber: String,

        @field:Json(name = "smsCode")
    val smsCode: String,
)
