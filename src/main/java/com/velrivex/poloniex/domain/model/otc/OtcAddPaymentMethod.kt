package com.velrivex.poloniex.domain.model.otc

import java.io.Serializable

/**
 * Serializing this object fails unless mfas and every value in it are Serializable.
 */
data class OtcAddPaymentMethod(
    val fields: String, val methodId: String, val mfas: Map<String, Any>
) : Serializable
