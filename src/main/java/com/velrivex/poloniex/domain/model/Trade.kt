/*
 * Defines a single trade record, plus an extension that flattens a Trades batch into TradePair
 * entries in the order of items, each tagged with the batch's currencyPairName.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal
import java.util.Date

fun Trades.toTradePair(): MutableList<TradePair> {
    val list = mutableListOf<TradePair>()
    items.forEach {
        list.add(TradePair(currencyPairName, it))
    }
    return list
}

data class Trade(
    val tradeNumber: String,
    val type: TradeType,
    val rate: BigDecimal,
    val amount: BigDecimal,
    val total: BigDecimal,
    val date: Date,
    val category: TradeCategory,
    val feeDisplay: String
)
