/*
 * Holds mutable lists of DoubleArray rows for bids and asks, and both properties are reassignable
 * vars.
 */
package com.velrivex.poloniex.domain.model

data class FutureOrderBook(
    var bids: MutableList<DoubleArray>,
    var asks: MutableList<DoubleArray>
)
