package com.velrivex.poloniex.domain.strategy

/**
 * 智能参数模型
 */
data class StrategyAiParam(
    val minPrice: String,
    val maxPrice: String,
    val gridNum: Int
)
