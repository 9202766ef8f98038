/*
 * Holds one futures trader's leaderboard entry and derives whether the trader has room for more
 * followers.
 */
package com.velrivex.poloniex.domain.model.futurestrading

import java.math.BigDecimal

data class FuturesTraderProfit(
    val id:Int,
    val userId:String,
    val nickname:String,
    val color:String,
    val curFollowerNum:Int,
    val followerLimit:Int,
    val level:Int,
    val profit:Double,
    val profitRate:Double,
    val drawdownRate:Double,
    val totalAssets:Double,
    val profitRecentList:String,
    val rank:Int,
    val totalFollowerProfit:BigDecimal?
) {
    /**
     * True once curFollowerNum reaches followerLimit, e.g. 50 of 50, or immediately when the limit
     * is zero.
     */
    val isFull : Boolean
        get() = curFollowerNum >= followerLimit
}
