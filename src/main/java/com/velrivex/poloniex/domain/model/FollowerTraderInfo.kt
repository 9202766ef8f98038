/*
 * Holds one follower's identity, several BigDecimal money amounts and a status code, which isBind
 * turns into a yes/no answer.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class FollowerTraderInfo(
    val userId: String,
    val nickname: String,
    val color: String,
    val assets: BigDecimal,
    val principal: BigDecimal,
    val profit: BigDecimal,
    val unSettleProfit: BigDecimal,
    val settleProfit: BigDecimal,//已结算利润
    val tradeAmount: BigDecimal,//交易额
    val status: Int//0已绑定
) {
    /**
     * Any status other than 0, including unknown codes, gives false.
     */
    fun isBind(): Boolean {
        return status == 0
    }
}
