/*
 * Pairs one order response with a flag saying whether the call succeeded.
 */
package com.velrivex.poloniex.apipolo.model

data class OrderResponseWrapper(
    val message: OrderResponseEntity,
    val success: Boolean
)
