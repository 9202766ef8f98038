package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Amounts use BigDecimal; todayProfitRate and todayCost may be null.
 */
data class GridItemBalance(
    val type: Int,//1 永续合约网格 2 统一账号网格 3 spot 网格
    val totalInvestmentAmount: BigDecimal, //总投资USDT
    val totalProfit: BigDecimal, //总收益（USDT）
    val todayProfit: BigDecimal, //今日收益（USDT）
    val todayProfitRate: String?, //今日预计收益率
    val todayCost: BigDecimal?, //今日平均仓位
)
