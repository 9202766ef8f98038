/*
 * Mutable counterpart of MfaEmailItem that replaces email with countryCode and phoneNumber; the
 * last four fields default to null.
 */
package com.velrivex.poloniex.domain.model

data class MfaSmsItem(
    var bizType: BizType,
    var token: String?,
    var countryCode: String?,
    var phoneNumber: String?,
    var amount: String? = null,
    var currency: String? = null,
    var address: String? = null,
    var tailNumber: String? = null
)
