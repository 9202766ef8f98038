/*
 * Wraps the list of field details for a payment method.
 */
package com.velrivex.poloniex.domain.model.otc

data class PayMethodReturn(val fields: List<OtcPayMethodDetail>)
