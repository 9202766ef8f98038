package com.velrivex.poloniex.domain.strategy

/*套利策略匹配订单数据*/
data class StrategyBotMatchOrderPair(
    val buy: StrategyBotMatchOrder,
    val sell: StrategyBotMatchOrder,
    val profit: String,
    val matchStatus: Int,
)
