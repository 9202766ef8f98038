/*
 * Holds an algoOrderId and a symbol, both non-null strings, as one immutable value.
 */
package com.velrivex.poloniex.domain.model.smartOrder

data class SmartOrderRequestBody(
    val algoOrderId: String,
    val symbol: String,
)
