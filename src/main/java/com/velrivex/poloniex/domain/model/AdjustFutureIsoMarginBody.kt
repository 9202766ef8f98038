/*
 * Four required strings; amt is text here, and no lever field exists.
 */
package com.velrivex.poloniex.domain.model

data class AdjustFutureIsoMarginBody(
    val symbol: String,

    val posSide: String,

    val amt: String,

    val type: String
)
