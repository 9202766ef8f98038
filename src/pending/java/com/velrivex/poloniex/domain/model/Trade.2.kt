package com.velrivex.poloniex.domain.model

/**
 * One TradePair per item in order, all sharing currencyPairName; no items gives an empty list.
 */
fun Trades.toTradePair(): MutableList<TradePair> {
    val list = mutableListOf<TradePair>()
    items.forEach {
        list.add(TradePair(currencyPairName, it))
    }
    return list
}
