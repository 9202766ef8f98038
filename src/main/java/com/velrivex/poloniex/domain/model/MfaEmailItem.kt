/*
 * Mutable data class pairing a bizType, token and email; amount, currency, address and tailNumber
 * default to null.
 */
package com.velrivex.poloniex.domain.model

data class MfaEmailItem(
    var bizType: BizType,
    var token: String?,
    var email: String?,
    var amount: String? = null,
    var currency: String? = null,
    var address: String? = null,
    var tailNumber: String? = null
)
