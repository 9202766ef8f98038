/*
 * Bundles an order id with its mfas map as one Serializable object.
 */
package com.velrivex.poloniex.domain.model.otc

import java.io.Serializable

data class OtcFinishOrder(
    val orderId: Int,
    val mfas: Map<String, Any>
): Serializable
