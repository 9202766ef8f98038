/*
 * Holds one trader's account snapshot: identity, display color, follower count against its limit,
 * and nullable BigDecimal money figures; followerIsFull compares the two follower counts.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class TraderAccountInfo(
    val userId: String ="",
    val nickname:String,
    val color:String,
    val followerNum: Int,
    val followerLmt: Int,
    val profitRate: BigDecimal?,
    val profit: BigDecimal?,
    val assets: BigDecimal?,
    val totalAssets: BigDecimal?,
    val settleProfit: BigDecimal?,
    val unSettleProfit: BigDecimal?,
    val shareProfitRate: BigDecimal?,
    val posMargin: BigDecimal?,
    val maintMargin: BigDecimal?,
    val availableBalance: BigDecimal?,
    val todayProfit: BigDecimal?,
    val unrealizedProfit: BigDecimal?,
    val historyProfit: BigDecimal?
){
    fun followerIsFull():Boolean{
        // For example, 10 followers with a limit of 10 gives true, while 9 gives false.
        return followerNum==followerLmt
    }
}
