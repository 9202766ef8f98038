/*
 * Holds bids and asks for symbol s as nullable, mutable maps from String keys to DoubleArray
 * values.
 */
package com.velrivex.poloniex.domain.model

data class FutureOriginalDepthEntity(
    var s: String,
    var bids: MutableMap<String, DoubleArray>?,
    var asks: MutableMap<String, DoubleArray>?
)
