/*
 * Bundles a market board and a plate list into one immutable value.
 */
package com.velrivex.poloniex.domain.model.market

data class DiscoveryMarketBean(
    val marketBoard: MarketBoardBean,
    val plateList: PlateListBean,

)
