package com.velrivex.poloniex.domain.strategy

/**
 * 合约可用保证金数据
 */
data class FuturesGridMargin(
    val symbol: String,
    val curPrice: String,
    val marginAvailable: String,
    val inAmount: String,
    val outAmount: String,
    val trailFundBalance: String?,
    val maxCouponOnce: Int?,
)
