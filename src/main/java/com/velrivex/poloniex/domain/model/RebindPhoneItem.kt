/*
 * Holds the same four phone fields as RebindPhoneRequest, but without Moshi key annotations.
 */
package com.velrivex.poloniex.domain.model

data class RebindPhoneItem(
    val token: String,
    val countryCode: String,
    val phoneNumber: String,
    val smsCode: String
)
