package com.velrivex.poloniex.domain.model

import java.util.Date

/**
 * A trade together with the name of its currency pair, as an activity entry.
 */
data class TradePair(
    val currencyPairName: String,
    val trade: Trade
) : Transaction {
    override val detailIcon: Int = -1

    override fun date(): Date = trade.date
}
