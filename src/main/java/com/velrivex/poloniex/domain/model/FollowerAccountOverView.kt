/*
 * Groups nullable BigDecimal totals for a follower account with a non-null list of
 * FollowerTraderInfo entries, so readers must handle each missing amount separately.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class FollowerAccountOverView(
    val todayProfit: BigDecimal?,
    val profit: BigDecimal?,
    val settleProfit: BigDecimal?,
    val unSettleProfit: BigDecimal?,
    val assets: BigDecimal?,
    val tradeAmount: BigDecimal?,
    val principal: BigDecimal?,
    val unrealizedProfit: BigDecimal?,
    val historyProfit: BigDecimal?,
    val traders: List<FollowerTraderInfo>
)
