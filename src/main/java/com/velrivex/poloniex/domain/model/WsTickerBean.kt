/*
 * Bundles one required quote with two nullable price objects.
 */
package com.velrivex.poloniex.domain.model

data class WsTickerBean(
    val t: WsContractQuotes,
    val m: WsMarkPriceBean?,
    val i: WsIndexPriceBean?,
)
