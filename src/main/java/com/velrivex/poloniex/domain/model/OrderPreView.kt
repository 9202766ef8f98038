/*
 * Holds four nullable strings from an order preview, two for buy and two for sell.
 */
package com.velrivex.poloniex.domain.model

data class OrderPreView(
    val buyLiqPx: String?,
    val sellLiqPx: String?,
    val maxBuyOpen: String?,
    val maxSellOpen: String?
)
