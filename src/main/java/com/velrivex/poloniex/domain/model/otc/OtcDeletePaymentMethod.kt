/*
 * Pairs a payment method id with its mfas map in one Serializable object.
 */
package com.velrivex.poloniex.domain.model.otc

import java.io.Serializable

data class OtcDeletePaymentMethod(
    val id: String,
    val mfas: Map<String, Any>
): Serializable
