package com.velrivex.poloniex.domain.strategy

/**
 *
 * createAt 时间戳
 * Describe: StrategyBotMatchOrder
 */
data class StrategyBotMatchOrder(
    val amount: String, // 数量
    val orderPrice: String,// 价格
    val createAt: Long, // 挂单时间
    val tradePrice: String?, // 成交价
    val tradeAt: Long?, // 成交时间
    val tradeAmount: String?,// 成交量
    val tradeFee: String?, // 成交手续费
)
