/*
 * Groups a total count with a list of FuturesTraderProfit entries; myRank is null when omitted.
 */
package com.velrivex.poloniex.domain.model.futurestrading

data class FuturesTraderList(
    val myRank: Int? = null,
    val totalNum: Int,
    val list: List<FuturesTraderProfit>
)
