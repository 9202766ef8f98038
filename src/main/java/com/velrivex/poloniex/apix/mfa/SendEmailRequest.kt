/*
 * Holds the JSON body for MfaApi's email-code call, and Moshi maps each property to its named key.
 */
package com.velrivex.poloniex.apix.mfa

import com.squareup.moshi.Json

/**
 * Only bizType has no default; every other field starts as null, so callers fill in just what
 * their flow needs.
 */
data class SendEmailRequest(
    @Json(name = "bizType")
    val bizType: Int,
    
    @Json(name = "token")
    val token: String? = null,
    
    @Json(name = "email")
    val email: String? = null,
    
    @Json(name = "amount")
    val amount: String? = null,
    
    @Json(name = "currency")
    val currency: String? = null,
    
    @Json(name = "address")
    val address: String? = null,
    
    @Json(name = "tailNumber")
    val tailNumber: String? = null,
)
