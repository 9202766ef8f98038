/*
 * Holds open orders as separate limit and stop-limit lists, each nullable.
 */
package com.velrivex.poloniex.apipolo.model

data class OpenOrdersEntity(
    val limit: List<OrderEntity>?,
    val stopLimit: List<OrderEntity>?
)
