package com.velrivex.poloniex.domain.strategy

/**
 * 合约预期保证金数据
 */
data class MarginExpect(
    val amount: String,
    val changeType: String,
    val liquidationPrice: String,
)
