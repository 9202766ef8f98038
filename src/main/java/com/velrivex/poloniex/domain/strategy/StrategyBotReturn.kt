package com.velrivex.poloniex.domain.strategy

/**
 * 策略机器人返回
 */
data class StrategyBotReturn(
    //总条数
    val total: Int,
    //策略机器人列表
    val items: List<StrategyBot>


)
