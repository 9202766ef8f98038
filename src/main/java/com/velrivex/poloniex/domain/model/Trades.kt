package com.velrivex.poloniex.domain.model

/**
 * The trades of one currency pair.
 */
data class Trades(
    val currencyPairName: String,
    val items: List<Trade>
)
