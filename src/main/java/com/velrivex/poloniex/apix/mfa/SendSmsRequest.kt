/*
 * Holds the JSON body for MfaApi's SMS-code call.
 */
package com.velrivex.poloniex.apix.mfa

import com.squareup.moshi.Json

/**
 * Only bizType is required; the token, country code and phone number default to null.
 */
data class SendSmsRequest(
    @Json(name = "bizType")
    val bizType: Int,
    
    @Json(name = "token")
    val token: String? = null,
    
    @Json(name = "countryCode")
    val countryCode: String? = null,
    
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,
)
