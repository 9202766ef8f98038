/*
 * Wraps a payment method's string id as a single-field value.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcPaymentMethodId(
    val id: String
)
