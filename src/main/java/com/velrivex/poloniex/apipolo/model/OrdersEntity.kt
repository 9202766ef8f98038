/*
 * Holds limit and stop-limit orders grouped under string keys; either map may be null.
 */
package com.velrivex.poloniex.apipolo.model

data class OrdersEntity(
    val limit: Map<String, List<OrderEntity>>?,
    val stopLimit: Map<String, List<OrderEntity>>?
)
