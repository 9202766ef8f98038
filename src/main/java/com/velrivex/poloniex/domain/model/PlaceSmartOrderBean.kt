/*
 * Holds the reply to a smart order placement, with state and message.
 */
package com.velrivex.poloniex.domain.model

data class PlaceSmartOrderBean(
    val clientOrderId: String,
    val id: String,
    val state: String,
    val message: String
)
