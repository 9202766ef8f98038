/*
 * Payment confirmation pairing an order id and payment id with an mfas map; Java-serializable.
 */
package com.velrivex.poloniex.domain.model.otc

import java.io.Serializable

data class OtcPayConfirm(val orderId: String, val paymentId: Int, val mfas: Map<String, Any>): Serializable
