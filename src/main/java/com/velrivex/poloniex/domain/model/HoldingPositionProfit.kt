package com.velrivex.poloniex.domain.model

/**
 * holdingProfit is kept as text; parse it before any arithmetic.
 */
data class HoldingPositionProfit(
    val giftType: Int, // 1. USDT, 2. COIN
    val giftExpireTime: Long,
    val giftStatus: Int, // 0 已到账 1未到账 -1 已失效
    val holdingProfit: String, // 持仓收益
)
